/*
 * Hosts the single QuizFragment in R.id.content, reusing an existing instance that findFragment
 * returns. It owns two reward animators attached to the root layout. The fragment calls back
 * through playHeartAnimation, playCoinAnimation and showFeedback to run them. The close icon goes
 * through onBackPressed, and each initView sends a "quiz_page_show" statistics event.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.databinding.CoinTitleBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.main.CashCollector;
import com.garvotec.ruby.day.free.daily.ui.main.CoinRewardAnimator;

/**
 * @description: 专门的测验界面
 */
public class QuizActivity extends BaseActivity<CoinTitleBinding> {

    private QuizFragment quizFragment;
    private CoinRewardAnimator heartsView;
    private CashCollector coinView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Reuses a QuizFragment that findFragment locates, so a restored screen does not stack a
        // second copy; a new one is made only when none is found.
        quizFragment = findFragment(QuizFragment.class);
        if (quizFragment == null) {
            quizFragment = new QuizFragment();
        }
        loadFragment(R.id.content, quizFragment);

        // Both animators are created here; the three public methods assume initView has already
        // run.
        heartsView = new CoinRewardAnimator(binding.rootLayout);
        coinView = new CashCollector(binding.rootLayout);

        binding.titleInclude.closeImage.setVisibility(View.VISIBLE);
        binding.titleInclude.closeImage.setOnClickListener(v -> onBackPressed());

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_page_show");
    }

    @Override
    protected void initData() {

    }

    public void playHeartAnimation(int heartAmount, String sourceKey,
                                   AnimatorListenerAdapter rewardAnimationEndListener) {
        heartsView.collectCoins(heartAmount, sourceKey, rewardAnimationEndListener);
    }

    public void playCoinAnimation(float coinAmount,
                                  String sourceKey,
                                  AnimatorListenerAdapter rewardAnimationEndListener) {
        coinView.collectCash(coinAmount, sourceKey, rewardAnimationEndListener);
    }

    /**
     * QuizFragment calls this with 5000 and "quiz_heart" after a purchase in the continue dialog.
     */
    public void showFeedback(int heartAmount, String sourceKey) {
        heartsView.decreaseCoin(heartAmount, sourceKey);
    }

}
