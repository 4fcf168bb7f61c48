/*
 * Shows how long is left until a scratch-card wait ends, and offers a rewarded-video button that
 * can be used up to three times. startCountdown must be called to start the timer and label the
 * button. The timer ticks once a second, writing hours, minutes and seconds into three text views,
 * and calls the finish listener when it reaches zero. A click shows a spinner and asks AdManager
 * for a rewarded ad. When the ad closes, the view posts CountdownRewardEvent and raises the extra
 * count in ScratchCardManager, the same count startCountdown reads for the label.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchCardManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.CountdownRewardEvent;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class ScratchCountdownView extends FrameLayout implements View.OnClickListener {

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private View buttonView;
    private TextView buttonText;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Kept in a field so that onFinish calls the listener from the latest startCountdown call.
     */
    private CountdownFinishListener listener;

    /**
     * At most one timer runs: startCountdown cancels the old one before replacing it, and
     * detaching cancels it so no ticks reach a view that has left the window.
     */
    private CountDownTimer timer;

    public ScratchCountdownView(@NonNull Context context) {
        this(context, null);
    }

    public ScratchCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scratch_count_down_view, this);
        hourText = findViewById(R.id.time_hour);
        minuteText = findViewById(R.id.time_minute);
        secondText = findViewById(R.id.time_second);
        buttonView = findViewById(R.id.time_btn);
        buttonText = findViewById(R.id.time_btn_txt);
        loadingIndicator = findViewById(R.id.avi);
        buttonView.setOnClickListener(this);
    }

    /**
     * All three time values are in milliseconds, since their difference goes straight to
     * CountDownTimer. Example: startIndex 1000, nowIndex 601000 and duration 3600000 leave delta
     * 3000000, a 50-minute countdown.
     */
    public void startCountdown(final long startIndex, long duration, final long nowIndex, CountdownFinishListener listener) {
        if (timer != null) {
            timer.cancel();
        }

        // Remaining time: the duration minus the time already elapsed since the start.
        long delta = duration - (nowIndex - startIndex);
        this.listener = listener;
        // When the wait has already run out (delta zero or negative), no timer starts and the
        // listener is not called from here. The previous timer was still cancelled above.
        if (delta > 0) {
            timer = new CountDownTimer(delta, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Truncated to whole seconds, so 3000999 ms becomes 3000. The DateUtils
                    // helpers split that into the displayed parts.
                    long second = millisUntilFinished / 1000L;
                    int hour = DateUtils.hoursOf(second);
                    int minute = DateUtils.minutesOf(second);
                    int realSecond = DateUtils.secondsOf(second);

                    hourText.setText(DateUtils.pad(hour + ""));
                    minuteText.setText(DateUtils.pad(minute + ""));
                    secondText.setText(DateUtils.pad(realSecond + ""));
                }

                @Override
                public void onFinish() {
                    if (ScratchCountdownView.this.listener != null) {
                        ScratchCountdownView.this.listener.onFinished();
                    }
                }
            };
            timer.start();
        }

        int count = ScratchCardManager.getInstance().getExtraCount();
        // The label shows how many extra videos remain out of three: a count of 1 gives "2/3". At
        // 3 or more, both the button and its label are hidden.
        if (count >= 3) {
            buttonText.setVisibility(GONE);
            buttonView.setVisibility(GONE);
        } else {
            buttonText.setText(getContext().getString(R.string.time_btn_txt, (3 - count) + "/3"));
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_btn) {
            // The spinner's visibility acts as the in-flight flag. Taps are ignored until one of
            // the ad callbacks below hides it again.
            if (loadingIndicator.getVisibility() == VISIBLE) {
                // 广告加载中，防止重复点击
                return;
            }
            loadingIndicator.setVisibility(VISIBLE);
            loadingIndicator.show();
            buttonText.setVisibility(GONE);
            // getContext() must be an AppCompatActivity, or this cast throws ClassCastException.
            AdManager.getInstance().showRewarded((AppCompatActivity) getContext(), new AdListener() {
                @Override
                public void onAdLoaded() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdShown(boolean shouldReward) {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);

                    // Closing the ad grants the reward. The event is posted first, then the shared
                    // extra count goes up by one, so the next startCountdown shows one fewer
                    // remaining.
                    EventBus.getDefault().post(new CountdownRewardEvent());

                    int count = ScratchCardManager.getInstance().getExtraCount();
                    count++;
                    ScratchCardManager.getInstance().setExtraCount(count);
                }

                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdCompleted() {
                    loadingIndicator.hide();
                    loadingIndicator.setVisibility(GONE);
                    buttonText.setVisibility(VISIBLE);
                }
            });
            // Logged as soon as the ad is requested, whatever the ad's outcome.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_waitingpage_video_click");
        }
    }

    public interface CountdownFinishListener {
        void onFinished();
    }
}
