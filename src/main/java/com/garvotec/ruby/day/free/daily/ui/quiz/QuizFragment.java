/*
 * Switches the quiz screen between the countdown, the start view and the question view in response
 * to EventBus events. When the quiz cooldown is running, or a reward animation ends, the countdown
 * plays and then reveals the start view. A start request with no hearts left opens the continue
 * dialog. After that dialog closes, the quiz resumes or a GameOverEvent is posted, depending on
 * hearts. Game over brings the start view back and refreshes its progress.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz;

import android.view.View;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.databinding.QuizBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.GameOverEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.RewardAnimationEndEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.StartQuizEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizContinueDialog;
import com.garvotec.ruby.day.free.daily.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizFragment extends BaseFragment<QuizBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz;
    }

    @Override
    protected void initView(View view) {
        // While the cooldown is still running, the start view stays hidden until the countdown ends.
        if (QuizHelper.isCooldownActive()) {
            binding.quizStart.setVisibility(View.INVISIBLE);
            // With no active cooldown, the start view keeps its layout visibility and no countdown
            // runs.
            showQuizStart();
        }
    }

    private void showQuizStart() {
        binding.countDownView.setVisibility(View.VISIBLE);

        // The callback runs when the countdown finishes; it hides the countdown and shows the
        // start button.
        binding.countDownView.start(() -> {
            binding.countDownView.setVisibility(View.INVISIBLE);
            binding.quizStart.setVisibility(View.VISIBLE);
        });
    }

    @Subscribe
    public void onEvent(RewardAnimationEndEvent event) {
        // After a reward animation, both the questions and the start button are hidden while the
        // countdown runs again.
        binding.quizView.setVisibility(View.INVISIBLE);
        binding.quizStart.setVisibility(View.INVISIBLE);
        showQuizStart();
    }

    @Subscribe
    public void onEvent(StartQuizEvent event) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_page_play_click");
        // Zero or negative hearts trigger the dialog path; positive hearts resume immediately.
        if (QuizHelper.getHearts() <= 0) {
            QuizActivity quizActivity = (QuizActivity) getActivity();
            // The activity may be gone or finishing, in which case the dialog is not shown.
            if (!ActivityUtils.isActivityValid(quizActivity)) {
                return;
            }

            QuizContinueDialog dialog = QuizContinueDialog.newInstance(quizActivity.getSupportFragmentManager());
            dialog.setDismissListener(d -> {
                // Validity is checked again because the dialog may close long after it opened.
                if (!ActivityUtils.isActivityValid(quizActivity)) {
                    return;
                }

                if (dialog.isPurchased()) {
                    quizActivity.showFeedback(5000, "quiz_heart");
                }

                // Hearts are read again after the dialog closes; if there are still none, the game
                // ends instead of resuming.
                if (QuizHelper.getHearts() <= 0) {
                    EventBus.getDefault().post(new GameOverEvent());
                    return;
                }

                binding.quizView.loadQuestions();
                resumeQuiz();
            });
            dialog.showDialog();
            return;
        }
        resumeQuiz();
    }

    private void resumeQuiz() {
        // The interstitial request comes first, then the start view is hidden and questions load
        // into the visible quiz view.
        AdManager.getInstance().showInterstitialIfReady(false);
        binding.quizStart.setVisibility(View.GONE);
        binding.quizView.setVisibility(View.VISIBLE);
        binding.quizView.loadQuestions();
    }

    @Subscribe
    public void onEvent(GameOverEvent event) {
        // Resets to the start view and refreshes its progress display.
        binding.quizStart.setVisibility(View.VISIBLE);
        binding.quizView.setVisibility(View.GONE);
        binding.quizStart.refreshProgress();
    }

}
