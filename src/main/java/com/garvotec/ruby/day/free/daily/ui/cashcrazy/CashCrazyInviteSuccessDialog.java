/*
 * Shows a full-screen result dialog with the amount earned from an invite, with close and submit
 * buttons that both dismiss it. The amount is set through newInstance, saved in
 * onSaveInstanceState and restored in onViewCreated before the label is written. Each time the
 * view is created, the share_othergift_open event is logged.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.app.Dialog;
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
import com.garvotec.ruby.day.free.daily.databinding.InviteDialogSendCodeSuccessBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class CashCrazyInviteSuccessDialog extends BaseDialogFragment<InviteDialogSendCodeSuccessBinding> {

    /**
     * Not stored in the fragment arguments, so the saved-state bundle is the only thing that
     * carries it across recreation; a recreated instance starts at 0 until onViewCreated restores
     * it.
     */
    private float money;

    private static final String KEY_MONEY = "money";

    public static CashCrazyInviteSuccessDialog newInstance(FragmentManager fm,float money) {
        CashCrazyInviteSuccessDialog instance = new CashCrazyInviteSuccessDialog();
        instance.setMoney(money);
        instance.setFragmentManager(fm);
        return instance;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(KEY_MONEY, money);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The current field is used as the default, so a bundle without the key keeps whatever
            // setMoney stored.
            money = savedInstanceState.getFloat(KEY_MONEY, money);
        }
        binding.imgClose.setOnClickListener(v->{
            CashCrazyInviteSuccessDialog.this.dismissAllowingStateLoss();
        });
        binding.tvSubmit.setOnClickListener(v->{
            CashCrazyInviteSuccessDialog.this.dismissAllowingStateLoss();
        });
        // Written after the restore above, so the label shows the restored amount rather than the
        // 0 of a fresh instance.
        binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start,money));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_othergift_open");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.crazy_invite_dialog_send_code_success;
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        //全屏效果处理
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =WindowManager.LayoutParams.MATCH_PARENT;
        configureWindow(window);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }
}
