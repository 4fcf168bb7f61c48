/*
 * Plays the quiz reward reveal. A gift animation and hint fade in, three cards fly into their
 * slots one by one, gather onto the middle card, flip and spread back out, and then pulse in turn
 * until the user taps one. The tapped card always gets the right answer and the other two the
 * remaining options; those two flip and shrink away while the picked card moves to the centre
 * slot, bounces, and the dialog dismisses itself. Each step starts from the end of the previous
 * animator or from a DelayUtils task. Every task and animator kept in a field is released in
 * onDestroy.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.databinding.QuizRewardDialogBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper.QuizOption;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.flip.FlipView;
import com.garvotec.ruby.day.free.daily.utils.AnimatorUtils;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class QuizRewardDialog extends BaseDialogFragment<QuizRewardDialogBinding> implements View.OnClickListener {

    /**
     * Each delayed step keeps its own Disposable so onDestroy can stop whichever step is still
     * waiting. A field holds only the latest task assigned to it.
     */
    private Disposable startTask;
    private Disposable flipHintTask;
    private Disposable fadeInTask;
    private Disposable revealTask;
    private Disposable alphaTask;
    private Disposable pointTask;
    private Disposable flipTimer;
    private Disposable spreadTask;
    private Disposable flipBackTask;
    private Disposable dismissTask;

    /**
     * Holds the cards in the order flip1, flip2, flip3. onClick copies this list and removes the
     * picked card to find the other two.
     */
    private List<FlipView> cards = new ArrayList<>();
    /**
     * Options from QuizHelper.buildAnswerOptions. Before a pick, option i is shown on card i+1, so
     * the list needs at least three entries.
     */
    private List<QuizOption> results;
    private QuizOption rightAnswer;

    /**
     * Used for linear interpolation, start + t * (end - start), in every movement below. For
     * example, t = 0.25 between x = 100 and x = 300 gives x = 150.
     */
    private FloatEvaluator floatEvaluator = new FloatEvaluator();

    /**
     * These animators are kept in fields only so onDestroy can cancel whichever one is running.
     */
    private AnimatorSet firstCardAnimator;
    private AnimatorSet secondCardAnimator;
    private AnimatorSet thirdCardAnimator;
    private ValueAnimator gatherAnimator;
    private ValueAnimator spreadAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator moveToCenterAnimator;
    private ValueAnimator bounceAnimator;

    private FlipView flippedCard;
    /**
     * Set by the first accepted tap and never cleared. It stops the pulse loop from starting late
     * and makes later taps do nothing.
     */
    private boolean cardFlipped;

    @Override
    public BaseDialogFragment showDialog() {
        return show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first step of the sequence: after a 500 delay, startRevealHint begins the gift
        // animation and schedules the cards.
        startTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
            @Override
            public void onResult(String s) {
                super.onResult(s);
                startRevealHint();
            }
        }, 500);
        // The close button dismisses at any stage. Pending steps check isShowing() or are disposed
        // in onDestroy.
        binding.closeBtn.setOnClickListener(view1 -> {
            dismiss();
        });
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_result_dollar_show");
        // The list is filled in view order, which the onClick lookup and the card-to-option
        // mapping rely on.
        cards.add(binding.flip1);
        cards.add(binding.flip2);
        cards.add(binding.flip3);
    }

    private void prepareResults() {
        // The right answer is looked up before any card is filled, so a later pick can show it
        // without searching again.
        this.results = QuizHelper.buildAnswerOptions();
        findRightAnswer();
        showResult(results.get(0), binding.flip1);
        showResult(results.get(1), binding.flip2);
        showResult(results.get(2), binding.flip3);
    }

    private void startRevealHint() {
        // The cast requires the layout's gift image to hold an AnimationDrawable. Otherwise a
        // ClassCastException is thrown here.
        final AnimationDrawable giftAnimation = (AnimationDrawable) binding.giftImage.getDrawable();
        giftAnimation.start();
        // The cards start flying after 400, and the hint fades in after 300, so the hint appears
        // just before the first card moves.
        this.flipHintTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
            @Override
            public void onResult(String s) {
                super.onResult(s);
                animateCardsIn();
            }
        }, 400);
        this.fadeInTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
            @Override
            public void onResult(String s) {
                super.onResult(s);
                binding.hintView.animate().alpha(1.0F).setDuration(100)
                        .start();
            }
        }, 300);
    }

    private void animateCardsIn() {
        // The results are prepared here rather than in onViewCreated, so the card faces are filled
        // just before the cards first become visible.
        prepareResults();
        // Centering the pivots makes the later scale changes grow and shrink each card around its
        // middle. It runs after the first delays, when the views have been measured and have a
        // width.
        centerPivot(binding.flip1);
        centerPivot(binding.flip2);
        centerPivot(binding.flip3);

        this.firstCardAnimator = flyCardTo(binding.flip1,
                new PointF(binding.slot1.getX(), binding.slot1.getY()));
        this.firstCardAnimator.start();
        // The listener is added after start() but still catches the end, which comes later. Every
        // chained end handler checks isShowing() so the chain stops once the dialog is gone.
        this.firstCardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                animateSecondCard();
            }
        });
    }

    private void animateSecondCard() {
        // Each card starts flying only after the previous one ends, so the three arrive one after
        // another rather than together.
        this.secondCardAnimator = flyCardTo(binding.flip2,
                new PointF(binding.slot2.getX(), binding.slot2.getY()));
        this.secondCardAnimator.start();
        this.secondCardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                animateThirdCard();
            }
        });
    }

    private void animateThirdCard() {
        this.thirdCardAnimator = flyCardTo(binding.flip3,
                new PointF(binding.slot3.getX(), binding.slot3.getY()));
        this.thirdCardAnimator.start();
        this.thirdCardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                // A pause of 300 after the third card lands, before the cards gather.
                pointTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        gatherCards();
                    }
                }, 300);
            }
        });
    }

    private void gatherCards() {
        // Positions are captured once at the start. Cards 1 and 3 then slide onto card 2's spot
        // while card 2 stays where it is. With no duration set, ValueAnimator uses its 300 ms
        // default.
        final PointF flip1Pos = new PointF(binding.flip1.getX(), binding.flip1.getY());
        final PointF flip3Pos = new PointF(binding.flip3.getX(), binding.flip3.getY());
        final PointF flip2Pos = new PointF(binding.flip2.getX(), binding.flip2.getY());
        this.gatherAnimator = ValueAnimator.ofFloat(0, 1);
        this.gatherAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();

            final float flip1X = floatEvaluator.evaluate(t, flip1Pos.x, flip2Pos.x);
            final float flip1Y = floatEvaluator.evaluate(t, flip1Pos.y, flip2Pos.y);
            final float flip3X = floatEvaluator.evaluate(t, flip3Pos.x, flip2Pos.x);
            final float flip3Y = floatEvaluator.evaluate(t, flip3Pos.y, flip2Pos.y);
            binding.flip1.setX(flip1X);
            binding.flip1.setY(flip1Y);
            binding.flip3.setX(flip3X);
            binding.flip3.setY(flip3Y);
        });
        this.gatherAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                // After a 200 pause the cards are reset. The extra isShowing() check covers a
                // dismissal during that wait.
                QuizRewardDialog.this.revealTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        if (!isShowing())
                            return;
                        resetCards();
                    }
                }, 200);
            }
        });
        this.gatherAnimator.start();
    }

    // Pulses the cards one after another until the user picks one.
    private void startFlipLoop() {
        // Card 1 pulses at once, and the interval then continues the cycle. tick 0 becomes 1 and
        // pulses flip2, tick 1 becomes 2 and pulses flip3, and tick 2 becomes 3, which is 0 mod 3,
        // and pulses flip1. The result is 1, 2, 3, 1, ... every 800 ms.
        pulse(binding.flip1);
        QuizRewardDialog.this.flipTimer = Observable.interval(800, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) tick -> {
                    Long tickSafe = tick + 1;
                    if (tickSafe % 3 == 0) {
                        pulse(binding.flip1);
                    } else if (tickSafe % 3 == 1) {
                        pulse(binding.flip2);
                    } else {
                        pulse(binding.flip3);
                    }
                });
    }

    private void pulse(View view) {
        // One 600 ms pulse grows the card to 1.1, shrinks it to 0.9 and returns it to 1. This is
        // shorter than the 800 ms tick, so pulses do not overlap. These animators are not stored
        // and are not cancelled in onDestroy.
        ValueAnimator scaler = ValueAnimator.ofFloat(1, 1.1f, 1, 0.9f, 1);
        scaler.setDuration(600);
        scaler.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        scaler.start();
    }

    private void spreadCards() {
        // The side cards were made transparent in resetCards, and they become visible again here
        // as they leave the middle card.
        binding.flip1.setAlpha(1.0F);
        binding.flip3.setAlpha(1.0F);
        // Both side cards start from card 2's current spot, not from their own stored positions,
        // so they appear to come out of the middle card.
        final PointF flip2Pos = new PointF(binding.flip2.getX(), binding.flip2.getY());
        final PointF slot1Pos = new PointF(binding.slot1.getX(), binding.slot1.getY());
        final PointF slot3Pos = new PointF(binding.slot3.getX(), binding.slot3.getY());

        this.spreadAnimator = ValueAnimator.ofFloat(0, 1);
        this.spreadAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();

            final float flip1X = floatEvaluator.evaluate(t, flip2Pos.x, slot1Pos.x);
            final float flip1Y = floatEvaluator.evaluate(t, flip2Pos.y, slot1Pos.y);
            final float flip3X = floatEvaluator.evaluate(t, flip2Pos.x, slot3Pos.x);
            final float flip3Y = floatEvaluator.evaluate(t, flip2Pos.y, slot3Pos.y);
            binding.flip1.setX(flip1X);
            binding.flip1.setY(flip1Y);
            binding.flip3.setX(flip3X);
            binding.flip3.setY(flip3Y);
        });
        this.spreadAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                // Click listeners are attached only after the spread ends, so taps during the
                // earlier animations are not handled.
                binding.flip1.setOnClickListener(QuizRewardDialog.this);
                binding.flip2.setOnClickListener(QuizRewardDialog.this);
                binding.flip3.setOnClickListener(QuizRewardDialog.this);
                QuizRewardDialog.this.spreadTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        if (!isShowing())
                            return;
                        // The flag is checked again because the user may tap a card during this
                        // 300 wait. In that case the pulse loop never starts.
                        if (!cardFlipped) {
                            startFlipLoop();
                        }
                    }
                }, 300);
            }
        });
        this.spreadAnimator.start();
    }

    private void resetCards() {
        // Cards 1 and 3 are hidden while stacked under card 2, so only one card shows during the
        // flip.
        binding.flip1.setAlpha(0.0F);
        binding.flip3.setAlpha(0.0F);
        binding.flip2.flip(true);
        binding.flip1.flip(true);
        binding.flip3.flip(true);
        this.alphaTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
            @Override
            public void onResult(String s) {
                super.onResult(s);
                if (!isShowing())
                    return;
                spreadCards();
            }
        }, 400);
    }

    /**
     * Builds a 600 ms sequence without starting it. For the first 300 ms the view's scale and
     * alpha go from 0 to 1 while it moves from its current spot to target. For example, at t = 0.5
     * a move from x = 100 to x = 300 is at x = 200 with scale 0.5. The rebounder starts after 300
     * and bumps the scale to 1.2 and back.
     */
    private AnimatorSet flyCardTo(final View view, final PointF target) {
        final PointF start = new PointF(view.getX(), view.getY());
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            view.setScaleX(t);
            view.setScaleY(t);
            view.setAlpha(t);
            final float x = floatEvaluator.evaluate(t, start.x, target.x);
            final float y = floatEvaluator.evaluate(t, start.y, target.y);
            view.setX(x);
            view.setY(y);
        });
        ValueAnimator rebounder = ValueAnimator.ofFloat(1, 1.2f, 1);
        rebounder.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        rebounder.setStartDelay(300);
        rebounder.setDuration(300);
        set.playTogether(animator, rebounder);
        return set;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.quiz_reward_dialog;
    }

    private void centerPivot(View view) {
        // Integer division: a width of 301 gives a pivot of 150.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
    }

    private void findRightAnswer() {
        // Takes the first option whose isChecked() is true and ignores any later checked ones. If
        // none is checked, rightAnswer keeps its previous value, which is null on first use.
        for (QuizOption option : this.results) {
            if (option.isChecked()) {
                this.rightAnswer = option;
                break;
            }
        }
    }

    public QuizOption getRightAnswer() {
        return rightAnswer;
    }

    // Factory + Show

    public static QuizRewardDialog newInstance(FragmentManager fm) {
        QuizRewardDialog dialog = new QuizRewardDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public QuizRewardDialog show() {
        showSafely(fragmentManager);
        return this;
    }

    // Dialog Layout

    @Override
    public void applyDialogLayout(Dialog d) {
        if (d != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onClick(View view) {
        // The picked card always shows the right answer; the others get the remaining options.
        if(!cardFlipped && (view.getId() == R.id.flip1 || view.getId() == R.id.flip2 || view.getId() == R.id.flip3)){
            this.cardFlipped = true;
            // The timer is disposed before the faces change, so no further pulse starts on any
            // card.
            flippedCard = (FlipView) view;
            RxUtils.disposeQuietly(flipTimer);
            showResult(rightAnswer, flippedCard);

            List<FlipView> otherCardViews = new ArrayList<>();
            otherCardViews.addAll(cards);
            otherCardViews.remove(flippedCard);

            // remove drops the first element equal to rightAnswer. The two remaining options go to
            // the other cards in list order.
            List<QuizOption> tempResults = new ArrayList<>();
            tempResults.addAll(this.results);
            tempResults.remove(rightAnswer);
            showResult(tempResults.get(0), otherCardViews.get(0));
            showResult(tempResults.get(1), otherCardViews.get(1));
            fadeOtherCards();
        }
    }

    private void fadeOtherCards() {
        // Calls revealOthers with the picked card first and the other two after it. For flip3 the
        // middle card flip2 comes before flip1.
        if (this.flippedCard == binding.flip1) {
            revealOthers(binding.flip1, binding.flip2, binding.flip3);
        } else if (this.flippedCard == binding.flip2) {
            revealOthers(binding.flip2, binding.flip1, binding.flip3);
        } else if (this.flippedCard == binding.flip3) {
            revealOthers(binding.flip3, binding.flip2, binding.flip1);
        }
    }

    private void revealOthers(FlipView flippedCard, FlipView centerCard, FlipView sideCard) {
        // The picked card flips with the one-argument call, and the other two use flip(false,
        // 400). Both lead to the fade step scheduled for 1200 later.
        flippedCard.flip(false);
        centerCard.flip(false, 400);
        sideCard.flip(false, 400);
        flipBackTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
            @Override
            public void onResult(String s) {
                super.onResult(s);
                if (!isShowing())
                    return;
                QuizRewardDialog.this.fadeOutCards(centerCard, sideCard);
            }
        }, 1200);
    }

    private void fadeOutCards(FlipView centerCard, FlipView sideCard) {
        // Scale and alpha fall together from 1 to 0 on the two unpicked cards, over the default
        // animator duration.
        this.fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        this.fadeOutAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            centerCard.setScaleX(val);
            centerCard.setScaleY(val);
            centerCard.setAlpha(val);
            sideCard.setScaleX(val);
            sideCard.setScaleY(val);
            sideCard.setAlpha(val);
        });
        this.fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                moveCardToCenter();
            }
        });
        this.fadeOutAnimator.start();
    }

    private void moveCardToCenter() {
        // Card 2 already sits at the centre, so it bounces straight away. Cards 1 and 3 first
        // slide from where they are to slot2's position.
        if (this.flippedCard == binding.flip2) {
            bounceSelected();
        } else {
            this.moveToCenterAnimator = ValueAnimator.ofFloat(0, 1);
            final PointF flippedCardPos = new PointF(this.flippedCard.getX(), this.flippedCard.getY());
            final PointF centerCardPos = new PointF(binding.slot2.getX(), binding.slot2.getY());
            this.moveToCenterAnimator.addUpdateListener(animation -> {
                float val = (float) animation.getAnimatedValue();
                final float cX = floatEvaluator.evaluate(val, flippedCardPos.x, centerCardPos.x);
                final float cY = floatEvaluator.evaluate(val, flippedCardPos.y, centerCardPos.y);
                flippedCard.setX(cX);
                flippedCard.setY(cY);
            });
            this.moveToCenterAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bounceSelected();
                }
            });
            this.moveToCenterAnimator.start();
        }
    }

    private void bounceSelected() {
        // A 500 ms scale bump to 1.2 and back on the picked card. When it ends, the dialog closes
        // after a 1500 wait.
        this.bounceAnimator = ValueAnimator.ofFloat(1, 1.2f, 1);
        this.bounceAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            flippedCard.setScaleX(scale);
            flippedCard.setScaleY(scale);
        });
        this.bounceAnimator.setDuration(500);
        this.bounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShowing())
                    return;
                scheduleDismiss();
            }
        });
        this.bounceAnimator.start();
    }

    private void scheduleDismiss() {
        QuizRewardDialog.this.dismissTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
            @Override
            public void onResult(String s) {
                super.onResult(s);
                QuizRewardDialog.this.dismiss();
            }
        }, 1500);
    }

    private void showResult(QuizOption option, FlipView cardView) {
        // The front layout of each card must be a QuizResultCard. The cast fails otherwise.
        QuizResultCard content = (QuizResultCard) cardView.getFrontLayout();
        content.setResult(option);
    }

    @Override
    public void onDestroy() {
        // Every stored delayed task is disposed and every stored animator is cancelled, so no
        // pending step touches the views after the fragment is destroyed.
        super.onDestroy();
        RxUtils.disposeQuietly(startTask);
        RxUtils.disposeQuietly(flipHintTask);
        RxUtils.disposeQuietly(fadeInTask);
        RxUtils.disposeQuietly(revealTask);
        RxUtils.disposeQuietly(alphaTask);
        RxUtils.disposeQuietly(pointTask);
        RxUtils.disposeQuietly(flipTimer);
        RxUtils.disposeQuietly(spreadTask);
        RxUtils.disposeQuietly(flipBackTask);
        RxUtils.disposeQuietly(dismissTask);
        AnimatorUtils.cancel(firstCardAnimator);
        AnimatorUtils.cancel(secondCardAnimator);
        AnimatorUtils.cancel(thirdCardAnimator);
        AnimatorUtils.cancel(gatherAnimator);
        AnimatorUtils.cancel(spreadAnimator);
        AnimatorUtils.cancel(fadeOutAnimator);
        AnimatorUtils.cancel(moveToCenterAnimator);
        AnimatorUtils.cancel(bounceAnimator);
    }
}
