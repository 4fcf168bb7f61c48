/*
 * Runs one quiz round. It builds a page per question from QuizHelper, shows them in a ViewPager
 * starting at the saved index, and handles answer events from the pages through EventBus while
 * attached. A wrong answer costs a heart; at zero, a continue dialog opens, and GameOverEvent is
 * posted if hearts are still zero when it closes. A correct answer moves the page and the saved
 * index forward. After the twentieth, the round state is reset and a reward dialog opens, whose
 * dismissal plays an animation ending in RewardAnimationEndEvent. loadQuestions must run before
 * answers arrive.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.config.QuizItem;
import com.garvotec.ruby.day.free.daily.databinding.QuizViewBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizActivity;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.CorrectAnswerEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.GameOverEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.RewardAnimationEndEvent;
import com.garvotec.ruby.day.free.daily.ui.quiz.event.WrongAnswerEvent;
import com.garvotec.ruby.day.free.daily.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizView extends FrameLayout {

    private QuizViewBinding binding;

    private List<QuizItem> questions;
    /**
     * Parallel to questions: one page per question, in the same order.
     */
    private List<QuizItemView> itemViews;

    public QuizView(Context context) {
        this(context, null);
    }

    public QuizView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Each call builds fresh pages and a new adapter, replacing earlier ones. The pager then
     * resumes at QuizHelper's saved index.
     */
    public void loadQuestions() {
        questions = QuizHelper.buildQuizItems();

        itemViews = new ArrayList<>();
        for (QuizItem question : questions) {
            QuizItemView view = new QuizItemView(getContext());
            view.setData(question);

            itemViews.add(view);
        }

        binding.viewPager.setAdapter(new QuizPageAdapter(itemViews));
        int index = QuizHelper.getCurrentIndex();
        binding.viewPager.setCurrentItem(index);

        updateProgress();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a detached QuizView receives no answer events.
        // Unregistering on detach also avoids a duplicate registration when the view is attached
        // again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(WrongAnswerEvent event) {
        if (QuizHelper.getHearts() > 0) {
            QuizHelper.loseHeart();
            updateProgress();

            // The dialog opens only when this loss takes hearts to zero or below.
            if (QuizHelper.getHearts() <= 0) {
                QuizActivity activity = (QuizActivity) getContext();
                // Showing a fragment dialog on a finished activity is skipped.
                if (!ActivityUtils.isAlive(activity)) return;

                QuizContinueDialog dialog = QuizContinueDialog.newInstance(activity.getSupportFragmentManager());
                // Hearts are read again after the dialog rather than assumed to be zero.
                // GameOverEvent is posted only if they are still zero or less.
                dialog.setDismissListener(di -> {
                    if (!ActivityUtils.isAlive(activity)) return;

                    if (dialog.isPurchased()) {
                        activity.showFeedback(5000, "quiz_heart");
                    }
                    int hearts = QuizHelper.getHearts();

                    updateProgress();

                    if (hearts <= 0) {
                        EventBus.getDefault().post(new GameOverEvent());
                    }
                });
                dialog.show();
            }
        }
    }

    @Subscribe
    public void onEvent(CorrectAnswerEvent event) {
        int nextIndex = binding.viewPager.getCurrentItem() + 1;
        trackPassEvent(nextIndex);
        maybeShowInterstitial(nextIndex);

        // The round is fixed at 20 pages: answering page 19 gives 20 and takes the finishing
        // branch.
        if (nextIndex < 20) {
            binding.viewPager.setCurrentItem(nextIndex);
            QuizHelper.setCurrentIndex(nextIndex);

            updateProgress();
        } else {
            // Stamps the start of the cooldown that QuizCountdownView counts from, then clears the
            // questions and the half and revival counts. This happens before the activity check,
            // so the reset holds even if no dialog can be shown.
            QuizHelper.setLastLimitTime(TimeManager.getInstance().getCurrentTimeMillis());
            QuizHelper.clearCurrentItems();
            QuizHelper.setHalfCount(0);
            QuizHelper.setRevivalCount(0);

            QuizActivity activity = (QuizActivity) getContext();
            if (!ActivityUtils.isAlive(activity)) return;

            QuizRewardDialog dialog = QuizRewardDialog.newInstance(activity.getSupportFragmentManager());
            dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialog2) {
                    // The reward is read at dismissal. Type 4097 plays the heart animation with
                    // the int value, and 4098 plays the coin animation with the float value. Any
                    // other type posts no RewardAnimationEndEvent.
                    QuizHelper.QuizOption reward = dialog.getRightAnswer();

                    if (reward.getType() == 4097) {
                        activity.playHeartAnimation(reward.getIntValue(), "quiz_reward", new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                EventBus.getDefault().post(new RewardAnimationEndEvent());
                            }
                        });
                    } else if (reward.getType() == 4098) {
                        activity.playCoinAnimation(reward.getFloatValue(), "quiz_reward", new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                EventBus.getDefault().post(new RewardAnimationEndEvent());
                            }
                        });
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Only next indexes 10, 15 and 19 qualify. When showInterstitialIfReady returns true, another
     * load is requested with no listener.
     */
    private void maybeShowInterstitial(int finishedIndex) {
        if (finishedIndex != 10 && finishedIndex != 15 && finishedIndex != 19) {
            return;
        }

        if (AdManager.getInstance().showInterstitialIfReady(false)) {
            AdManager.getInstance().loadInterstitial((AdListener)null);
        }
    }

    /**
     * Only next indexes 1, 2, 3, 5, 10, 15 and 20 map to an event name. Other values leave the
     * string empty, and nothing is sent.
     */
    private void trackPassEvent(int nextIndex) {
        String event = "";
        if (nextIndex == 1) {
            event = "quiz_pass_1";
        } else if (nextIndex == 2) {
            event = "quiz_pass_2";
        } else if (nextIndex == 3) {
            event = "quiz_pass_3";
        } else if (nextIndex == 5) {
            event = "quiz_pass_5";
        } else if (nextIndex == 10) {
            event = "quiz_pass_10";
        } else if (nextIndex == 15) {
            event = "quiz_pass_15";
        } else if (nextIndex == 20) {
            event = "quiz_pass_20";
        }

        if (!TextUtils.isEmpty(event)) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), event);
        }
    }

    public void updateProgress() {
        // Reads the index and hearts from QuizHelper rather than from the pager, so callers save
        // the index before calling this.
        int progress = QuizHelper.getCurrentIndex() + 1;

        binding.quizProgress.setProgress(progress);
        binding.progressText.setText(progress + "/20");
        binding.heartText.setText(QuizHelper.getHearts() + "");
    }

    /**
     * Serves the prebuilt pages. destroyItem removes a page from the container but keeps it in the
     * list, so returning to a page reuses the same view with its hidden options. isViewFromObject
     * compares by identity, because instantiateItem returns the view itself.
     */
    private class QuizPageAdapter extends PagerAdapter {

        private List<QuizItemView> mViewList;

        public QuizPageAdapter(List<QuizItemView> viewList) {
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
