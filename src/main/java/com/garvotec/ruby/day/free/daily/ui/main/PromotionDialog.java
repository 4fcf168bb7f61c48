/*
 * Full-screen dialog that advertises the current promotion. It loads the cover image and shows the
 * reward amount; the download button opens the store page for the promoted package and closes the
 * dialog. Both the show and the click are logged as events, and downloadClicked lets the caller
 * learn after dismissal whether the user went to the store. Build it with newInstance so that
 * showNow has its fragment manager.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.databinding.PromotionPopupBinding;
import com.garvotec.ruby.day.free.daily.network.model.PromotionModel;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.PromotionUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

/**
 * Promotion dialog shown when user clicks store button
 */
public class PromotionDialog extends BaseDialogFragment<PromotionPopupBinding> {
    /**
     * Set just before the store opens and dismiss runs, so it is already true when the dismissal
     * is observed.
     */
    private boolean downloadClicked;

    @Override
    public BaseDialogFragment showDialog() {
        // Both show entry points go through showSafely with the stored manager and return this
        // dialog.
        return showNow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "gaga_downloadbutton_show");
        // Read once per view creation and captured by the click handler, so the store link matches
        // the cover that is shown.
        PromotionModel promotion = PromotionUtils.getCurrentPromotion();
        // The same rounded placeholder covers both loading and a failed load.
        Glide.with(binding.promotionImage)
                .load(promotion.getCoverUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.common_palceholder_corner_8)
                        .error(R.drawable.common_palceholder_corner_8))
                .into(binding.promotionImage);
        // The reward amount is formatted as dollars and put into the promotion text.
        binding.promotionText.setText(ResourceUtils.getFormattedString(R.string.promotion_txt,
                new Object[]{MoneyFormatUtils.formatDollarAmount(PromotionUtils.getPromotionRewardAmount())}));
        binding.buttonImage.setOnClickListener(
                v -> {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "gaga_downloadbutton_click");
                    downloadClicked = true;
                    StoreLauncher.openMarketApp(promotion.getDlUrl(), promotion.getPkgName());
                    dismiss();
                });
        // Closing this way leaves downloadClicked false.
        binding.closeImage.setOnClickListener(v -> dismiss());
    }

    public boolean isDownloadClicked() {
        return downloadClicked;
    }

    public static PromotionDialog newInstance(FragmentManager manager) {
        PromotionDialog dialog = new PromotionDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    public PromotionDialog showNow() {
        showSafely(fragmentManager);
        return this;
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        // Nothing is laid out when there is no dialog.
        if (dialog == null) return;
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Match parent in both directions, with zero decor padding, makes the dialog fill the
        // whole window.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        configureWindow(window);
        window.setAttributes(attr);
        // A ColorDrawable with no color is transparent, so only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.promotion_dialog;
    }
}
