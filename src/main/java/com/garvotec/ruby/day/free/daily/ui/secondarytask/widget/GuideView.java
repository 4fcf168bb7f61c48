/*
 * Guide panel whose texts all show the amount from RewardUtils.scaleByRatio(1.00f). It handles two
 * clicks: one finishes the host Activity, the other sets a flag and passes a fixed package name to
 * StoreLauncher.openStore. The flag stays true until outside code clears it with
 * setDownloadClicked.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.databinding.SecondaryGuideBinding;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

public class GuideView extends FrameLayout implements View.OnClickListener {
    private SecondaryGuideBinding binding;

    private boolean downloadClicked;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout is added as this view's child.
        binding = SecondaryGuideBinding.inflate(LayoutInflater.from(context), this, true);

        // All four texts compute the same scaleByRatio(1.00f) amount, so they show the same
        // figure.
        binding.titleText.setText(ResourceUtils.getFormattedString(R.string.secondary_title,
                MoneyFormatUtils.formatDollarAmount(RewardUtils.scaleByRatio(1.00f))));
        binding.itemText1.setText(ResourceUtils.getFormattedString(R.string.secondary_item_content_1,
                MoneyFormatUtils.formatDollarAmount(RewardUtils.scaleByRatio(1.00f))));

        binding.btnText.setText(ResourceUtils.getString(R.string.daily_btn_get)
                + " " + MoneyFormatUtils.formatDollarAmount(RewardUtils.scaleByRatio(1.00f)));
        binding.secondaryText.setText(ResourceUtils.getString(R.string.daily_btn_get)
                + " " + MoneyFormatUtils.formatDollarAmount(RewardUtils.scaleByRatio(1.00f)));

        binding.closeImage.setOnClickListener(this);
        binding.btnBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view must be created with an Activity context, or the cast throws
        // ClassCastException.
        if (v.getId() == R.id.close_img) {
            ((Activity) getContext()).finish();
        } else if (v.getId() == R.id.btn_bg) {
            // The flag is set before the store call, so it is true even if that call throws.
            downloadClicked = true;
            StoreLauncher.openStore("com.mini.joy.casual.gamebox.arcade");
        }
    }

    public boolean isDownloadClicked() {
        return downloadClicked;
    }

    public void setDownloadClicked(boolean clicked) {
        downloadClicked = clicked;
    }
}
