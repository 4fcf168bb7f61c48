package com.garvotec.ruby.day.free.daily.ui.knife;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

/**
 * Adds up the cash bonuses hit in a knife run, and shows each one rising from where it was hit.
 */
public class MoneyTracker {
    private final ViewGroup container;
    private float totalMoney;

    public MoneyTracker(ViewGroup container) {
        this.container = container;
    }

    /**
     * Counts amount at once; the label fades out over 800 ms and onEnd, if any, runs after it.
     */
    public void showMoney(float x, float y, float amount, Runnable onEnd) {
        totalMoney += amount;
        final TextView label = new TextView(container.getContext());
        label.setText(MoneyFormatUtils.formatDollarAmount(amount));
        label.setTextColor(0xFF2E7D32);
        label.setTextSize(22);
        container.addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setX(x);
        label.setY(y);
        label.animate().y(y - label.getResources().getDisplayMetrics().density * 80).alpha(0).setDuration(800).withEndAction(() -> {
            container.removeView(label);
            if (onEnd != null) {
                onEnd.run();
            }
        }).start();
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void reset() {
        totalMoney = 0;
    }
}
