/*
 * Daily reward widget that shows either a countdown or an enabled claim button. A runnable on a
 * Handler compares the time from TimeManager with the day start captured at construction and with
 * the CacheStore flag for today's claim; while the reward is unavailable it writes the remaining
 * time and reposts itself every second, and once it becomes claimable it shows the button and
 * stops. The task starts on attach, stops on detach, and restarts through restartCountDown or when
 * the claim dialog closes.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.databinding.ClaimCountDownBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.claim.ClaimDialogLauncher;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DailyClaimCountDownView  extends FrameLayout {

    public DailyClaimCountDownView(Context context) {
        this(context, null);
    }

    public DailyClaimCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DailyClaimCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ClaimCountDownBinding.inflate(LayoutInflater.from(getContext()),this,true);
        // The formatter renders a duration held in a Date, so UTC keeps the local offset out of
        // the hours.
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Set click listener
        setOnClickListener(this::onViewClicked);
    }



    private Handler handler = new Handler();
    private ClaimCountDownBinding binding;
    /**
     * Fixed once when the view is created, as the start of that day according to
     * DateUtils.getDayStart.
     */
    private long nextClaimTime = DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime();
    private SimpleDateFormat timeFormat;
    private Date remainingDate = new Date();
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            long now = TimeManager.getInstance().getCurrentTimeMillis();
            // Claimable once the day has started and nothing has been claimed today; this branch
            // does not repost, so the loop ends until something restarts it.
            if (now >= nextClaimTime && !isClaimed()) {
                // Show claim button
                binding.countDownText.setVisibility(INVISIBLE);
                binding.countDownLabel.setVisibility(INVISIBLE);
                Glide.with(getContext()).load(R.mipmap.img_sign_in).into(binding.claimButton);
                binding.claimButton.setEnabled(true);
            }else {
                // Example: with the day start at 00:00 and today already claimed, now at 15:30:00
                // gives -55,800,000 ms; adding one day (86,400,000 ms) leaves 30,600,000 ms, shown
                // as 08:30:00 until the next day start.
                long diff = nextClaimTime - now;
                if(diff <= 0){
                    diff +=   86400000L;
                }
                try {
                    remainingDate.setTime(diff);
                    String formatted = timeFormat.format(remainingDate);
                    binding.countDownText.setText(formatted);
                }catch (Exception ignore){
                }

                // Reposting each second keeps the countdown ticking while the reward is
                // unavailable.
                handler.postDelayed(this, 1000);
                binding.countDownText.setVisibility(VISIBLE);
                binding.countDownLabel.setVisibility(VISIBLE);
                binding.claimButton.setImageDrawable(null);
                // The disabled state is what onViewClicked checks to choose the toast over the
                // dialog.
                binding.claimButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single chain of the task queued even if the view is
        // attached again.
        handler.removeCallbacks(countDownTask);
        handler.post(countDownTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so no callback updates the view after it leaves the window.
        handler.removeCallbacks(countDownTask);
    }



    private void onViewClicked(View view) {
        // While the button is disabled, a tap only shows a toast with the current countdown text.
        if(!binding.claimButton.isEnabled()){
            Toast.makeText(getContext(),getContext().getString(R.string.count_down_tips,binding.countDownText.getText().toString()),Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The view's context must be a FragmentActivity for this cast; when the dialog closes, the
        // task restarts so it re-reads the claimed flag.
        ClaimDialogLauncher.showClaimDialog(((FragmentActivity)getContext())
                .getSupportFragmentManager(),dialogInterface ->{
                    handler.removeCallbacks(countDownTask);
                    handler.post(countDownTask);
                });
    }

    private boolean isClaimed() {
        return CacheStore.isDailyRewardedToday();
    }

    /**
     * Forces an immediate re-check of the claim state, with the same remove-then-post step as
     * onAttachedToWindow.
     */
    public void restartCountDown() {
        handler.removeCallbacks(countDownTask);
        handler.post(countDownTask);
    }

}
