/*
 * Shows a coin amount in a full-screen dialog built on AdRewardDialog and reports a show statistic
 * once its view exists. newInstance, or both setters, must run before the dialog is shown, because
 * onViewCreated reads coinAmount and eventPrefix. The action area and the close image both end the
 * dialog. Every dismissal then posts a DialogDismissEvent on the default EventBus.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.DialogDismissEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.databinding.CoinRewardDialogBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class CoinResultDialog extends AdRewardDialog<CoinRewardDialogBinding> implements View.OnClickListener{

    protected String eventPrefix;
    protected int coinAmount;

    public static CoinResultDialog newInstance(FragmentManager fragmentManager, int finalAmount, String eventPrefix) {
        CoinResultDialog dialog = new CoinResultDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setCoinAmount(finalAmount);
        dialog.setEventPrefix(eventPrefix);
        return dialog;
    }

    public void setCoinAmount(int finalAmount) {
        this.coinAmount = finalAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The amount is formatted once here and does not change while the dialog stays open.
        binding.coinText.setText(MoneyFormatUtils.formatThousands(coinAmount));
        // Clears any icon the shared layout places on the button, so only its text remains.
        binding.okButton.setCompoundDrawables(null, null, null, null);
        // The state-loss variant still closes the dialog on a tap that comes after the host has
        // saved its state, where plain dismiss() would throw.
        binding.actionLayout.setOnClickListener(view-> dismissAllowingStateLoss());
        // The event name is the prefix followed by "_result_gold_show". A null prefix makes the
        // name start with the text "null".
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix+"_result_gold_show");

        binding.closeImage.setOnClickListener(v1 -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after the base dismissal runs, whether the action area or the close image ended
        // the dialog.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DialogDismissEvent());
    }

    @Override
    public void applyDialogLayout(@Nullable Dialog dialog) {
        if (dialog == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT on both sides, together with the zero decor padding, lets the layout cover
        // the whole screen. The ColorDrawable with no color leaves the window background
        // transparent.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        configureWindow(window);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_only_coin_result_dialog;
    }
}
