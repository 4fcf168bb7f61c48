/*
 * Shows the time left in the quiz cooldown as HH:MM:SS and calls the listener when it reaches
 * zero. The remaining time is not kept in the view: each run derives it from QuizHelper's last
 * limit time, its cooldown length and TimeManager's clock. A button plays a rewarded video, and
 * when the video closes during the cooldown, the remaining wait is halved and the countdown is
 * rebuilt. The button is hidden once the half count reaches 3. start() sets the listener and
 * begins. Detaching cancels the timer, and attaching again recomputes the time from the stored
 * values, so time spent off screen is counted.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdUtils;
import com.garvotec.ruby.day.free.daily.databinding.QuizCountdownBinding;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizActivity;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;

public class QuizCountdownView extends FrameLayout implements View.OnClickListener {

    private QuizCountdownBinding binding;

    /**
     * Null until the first countdown with time left. It is replaced on every run and never reset
     * to null, which onAttachedToWindow uses to tell whether start() has already run.
     */
    private CountDownTimer countDownTimer;

    public QuizCountdownView(Context context) {
        this(context, null);
    }

    public QuizCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizCountdownBinding.inflate(LayoutInflater.from(context), this, true);

        binding.btnImg.setOnClickListener(this);

        // A clickable view consumes touches, so taps on this view do not fall through to views
        // behind it.
        setClickable(true);
    }

    private OnCountdownFinishListener listener;

    /**
     * The listener may be null; onFinish checks for it before calling.
     */
    public void start(OnCountdownFinishListener listener) {
        this.listener = listener;
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_waiting_show");
        startCountdown();
    }

    private void startCountdown() {
        // Example: with a cooldown of 3,600,000 ms that began 1,000,000 ms ago, countdownTime is
        // 2,600,000 ms, shown as 00:43:20. If the result is zero or less, no timer is built and
        // this method never calls the listener.
        long beginTime = QuizHelper.getLastLimitTime();
        long limitTime = QuizHelper.getCooldownMillis();
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
        // Cancelling first keeps a restart after a halving or a re-attach from leaving two timers
        // that tick and finish twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Three halvings is the limit. Both branches also hide the loading view, which clears any
        // in-progress ad state.
        if (QuizHelper.getHalfCount() >= 3) {
            binding.btnImg.setVisibility(GONE);
            binding.halveLabel.setVisibility(GONE);
            binding.loadingView.setVisibility(GONE);
        } else {
            binding.btnImg.setVisibility(VISIBLE);
            binding.halveLabel.setVisibility(VISIBLE);
            binding.loadingView.setVisibility(GONE);
        }
        long countdownTime = limitTime - (currentTime - beginTime);

        if (countdownTime > 0) {
            setTime(countdownTime);

            // Ticks every 1000 ms, each redrawing the text. onFinish does not redraw; it only
            // notifies the listener.
            countDownTimer = new CountDownTimer(countdownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (QuizCountdownView.this.listener != null) {
                        QuizCountdownView.this.listener.onCountdownFinish();
                    }
                }
            };

            countDownTimer.start();
        }
    }

    private void setTime(long millis) {
        // Milliseconds are truncated to whole seconds before DateUtils splits them, so 59,999 ms
        // displays as 00:00:59.
        long time = millis / 1000;
        int h = DateUtils.getHours(time);
        int m = DateUtils.getMinutes(time);
        int s = DateUtils.getSeconds(time);
        String time_now = DateUtils.padZero(h + "") + ":" + DateUtils.padZero(m + "") + ":" + DateUtils.padZero(s + "");
        binding.timeText.setText(time_now);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_img) {
            // Repeats the visibility rule, so a click never starts a halving past the limit.
            if (QuizHelper.getHalfCount() < 3) {
                showHalveVideoAd();
            }
        }
    }

    private void showHalveVideoAd() {
        // A visible loading view marks an ad request in progress, so repeated taps are ignored
        // until a callback hides it again.
        if (binding.loadingView.getVisibility() == VISIBLE) {
            return;
        }

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"quiz_halvevideo_click");
        binding.loadingView.setVisibility(VISIBLE);
        binding.loadingView.show();
        binding.halveLabel.setVisibility(GONE);

        // Restores the idle button state. It is used only on the offline path, after the network
        // dialog.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                binding.loadingView.setVisibility(GONE);
                binding.loadingView.hide();
                binding.halveLabel.setVisibility(VISIBLE);
            }
        };

        // The cast requires this view to be hosted by QuizActivity; any other context throws
        // ClassCastException.
        QuizActivity activity = (QuizActivity) getContext();
        if (!ApiClient.isNetworkAvailable(MoneyApplication.getAppContext())) {
            AdUtils.showDialogThen(task, activity);
            return;
        }

        // The loaded, shown, clicked, completed and closed callbacks each restore the idle button
        // state.
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.loadingView.setVisibility(GONE);
                binding.loadingView.hide();
                binding.halveLabel.setVisibility(VISIBLE);
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdShown(boolean isLoadingShow) {
                binding.loadingView.setVisibility(GONE);
                binding.loadingView.hide();
                binding.halveLabel.setVisibility(VISIBLE);
            }

            @Override
            public void onAdClicked() {
                binding.loadingView.setVisibility(GONE);
                binding.loadingView.hide();
                binding.halveLabel.setVisibility(VISIBLE);
            }

            @Override
            public void onAdClosed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"quiz_halvevideo_success");
                binding.loadingView.setVisibility(GONE);
                binding.loadingView.hide();
                binding.halveLabel.setVisibility(VISIBLE);

                // Elapsed time is read again at close, because the ad may have run past the end of
                // the cooldown. Example: with a 3,600,000 ms cooldown and 1,600,000 ms elapsed,
                // restTime is 1,000,000 ms. That value is passed to shiftLastLimitTime, and
                // startCountdown then rebuilds the timer from the stored time.
                long beginTime = QuizHelper.getLastLimitTime();
                long limitTime = QuizHelper.getCooldownMillis();

                long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
                long elapsedTime = currentTime - beginTime;

                // If the cooldown ended while the ad was open, neither the count nor the stored
                // time changes.
                if (elapsedTime < limitTime) {
                    QuizHelper.incrementHalfCount();

                    // cut the remaining waiting time in half
                    long restTime = (limitTime - elapsedTime) / 2;
                    QuizHelper.shiftLastLimitTime(restTime);
                    startCountdown();
                }
            }

            @Override
            public void onAdCompleted() {
                binding.loadingView.setVisibility(GONE);
                binding.loadingView.hide();
                binding.halveLabel.setVisibility(VISIBLE);
            }
        };
        AdManager.getInstance().showRewarded((Activity) getContext(), listener);
    }

    @Override
    protected void onAttachedToWindow() {
        // Restarts only when a timer existed before, so a view attached without start() does not
        // count down with no listener.
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The field is kept rather than cleared, so onAttachedToWindow can restart the countdown
        // later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called from the timer's onFinish once the remaining cooldown reaches zero.
     */
    public interface OnCountdownFinishListener {

        void onCountdownFinish();
    }
}
