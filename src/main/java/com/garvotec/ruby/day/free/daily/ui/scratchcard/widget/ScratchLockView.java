/*
 * Covers a locked scratch card with two buttons: one plays a rewarded video to unlock it, the
 * other opens a skip dialog. setScratchImageView snapshots the card view's drawing cache and uses
 * Glide to set a rounded copy as this view's background, so the card still shows behind the
 * buttons. startPulseAnimation scales the unlock button, its label and the spinner together in an
 * endless pulse, which detaching cancels. A closed ad posts UnlockRewardEvent for others to act
 * on; this view changes no unlock state itself.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.UnlockRewardEvent;
import com.garvotec.ruby.day.free.daily.utils.AnimatorUtils;
import com.garvotec.ruby.day.free.daily.utils.glide.RoundedCornersTransform;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class ScratchLockView extends FrameLayout implements View.OnClickListener {
    private View lockBtnBg;
    private View lockSkipBg;
    private TextView btnText;
    private AVLoadingIndicatorView loadingView;
    private ValueAnimator pulseAnimator;
    private ScratchImageView scratchImageView;
    /**
     * Created on the first skip tap and reused afterwards.
     */
    private ScratchSkipDialog skipDialog;

    public ScratchLockView(Context context) {
        this(context, null);
    }

    public ScratchLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The larger layout is used only when ScratchCardPageView.cardScale is exactly 0.916f; any
        // other value gets the small one.
        inflate(context, ((ScratchCardPageView.cardScale) == 0.916f) ? R.layout.scratch_lock_view : R.layout.scratch_lock_small_view, this);
        lockBtnBg = findViewById(R.id.lock_btn_bg);
        lockSkipBg = findViewById(R.id.lock_skip_bg);
        btnText = findViewById(R.id.btn_txt);
        loadingView = findViewById(R.id.avi);

        lockBtnBg.setOnClickListener(this);
        lockSkipBg.setOnClickListener(this);
    }

    public void setScratchImageView(ScratchImageView scratchImageView) {
        this.scratchImageView = scratchImageView;

        scratchImageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = scratchImageView.getDrawingCache();
        // getContext() must be an Activity for the destroyed check. The snapshot is skipped when
        // the cache is missing or recycled, or when the activity is gone, since Glide cannot start
        // a load for a destroyed activity.
        if (bitmap != null && !bitmap.isRecycled() && !((Activity) getContext()).isDestroyed()) {
            Glide.with(this)
                    .load(bitmap)
                    .apply(new RequestOptions()
                            /**
                             * 圆角大小程度，
                             */

                            .transform(new RoundedCornersTransform(10))
                            .override(getWidth(), getHeight())
                            .priority(Priority.IMMEDIATE))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Set as the background, which is drawn beneath the child buttons.
                            setBackground(resource);
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pulse repeats forever, so it is cancelled here to stop it outliving the view.
        AnimatorUtils.cancel(pulseAnimator);
    }

    public void startPulseAnimation() {
        // The previous animator goes to AnimatorUtils.cancel before the field is replaced, so it
        // is not lost while still running.
        AnimatorUtils.cancel(pulseAnimator);
        // Each one-second cycle grows the three views linearly to 110% and back, then restarts
        // from 1.0.
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(valueAnimator -> {
            float factor = (float) valueAnimator.getAnimatedValue();
            lockBtnBg.setScaleX(factor);
            lockBtnBg.setScaleY(factor);
            btnText.setScaleX(factor);
            btnText.setScaleY(factor);
            loadingView.setScaleX(factor);
            loadingView.setScaleY(factor);
        });
        pulseAnimator.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock_btn_bg) {
            // The spinner's visibility acts as the in-flight flag. Taps are ignored until an ad
            // callback hides it again.
            if (loadingView.getVisibility() == VISIBLE) {
                // 广告加载中，防止重复点击
                return;
            }
            loadingView.setVisibility(VISIBLE);
            loadingView.show();
            btnText.setVisibility(GONE);
            // getContext() must be an AppCompatActivity, or this cast throws ClassCastException.
            AdManager.getInstance().showRewarded((AppCompatActivity) getContext(), new AdListener() {
                @Override
                public void onAdLoaded() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdShown(boolean shouldReward) {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    // The unlock is granted on close: the event is posted before the spinner is
                    // reset and success is logged.
                    EventBus.getDefault().post(new UnlockRewardEvent());

                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);

                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_video_success");
                }

                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdCompleted() {
                    loadingView.hide();
                    loadingView.setVisibility(GONE);
                    btnText.setVisibility(VISIBLE);
                }
            });

            // Logged on each accepted tap, before the ad's outcome is known.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_video_click");
        } else if (v.getId() == R.id.lock_skip_bg) {
            if (skipDialog == null) {
                skipDialog = ScratchSkipDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager());
            }

            // The isShowing check keeps rapid taps from opening the dialog twice.
            if (!skipDialog.isShowing()) {
                skipDialog.show();
            }

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_skip_click");
        }
    }

}
