/*
 * Shows a full-screen gift offer whose open button asks CashOpenPresenter for a cash-open result,
 * and then either starts CashCrazyFirstActivity or shows the server's message. The presenter is
 * created in onCreate and attached in onViewCreated, after the listeners are wired. The
 * WinningSkillsView callbacks move the dialog between an idle state (open button shown) and a
 * loading state (spinner shown) through setLoadingState. The back key is swallowed, so the close
 * image is the way to leave.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.databinding.CashCrazyGiftDialogBinding;
import com.garvotec.ruby.day.free.daily.network.model.CashOpenResponse;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.WinningSkillsContract;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter.CashOpenPresenter;
import com.garvotec.ruby.day.free.daily.utils.RandomUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class CashCrazyGiftDialog extends BaseDialogFragment<CashCrazyGiftDialogBinding> implements WinningSkillsContract.WinningSkillsView {

    /**
     * Created in onCreate but attached only at the end of onViewCreated, so the open button is the
     * first path that reaches it.
     */
    protected CashOpenPresenter presenter;

    public static CashCrazyGiftDialog newInstance(FragmentManager fm) {
        CashCrazyGiftDialog instance = new CashCrazyGiftDialog();
        instance.setFragmentManager(fm);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CashOpenPresenter();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cash_crazy_open;
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        // Only the null check uses the parameter; the window itself is taken from getDialog().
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
        // MATCH_PARENT in both directions, zero decor padding and a colorless ColorDrawable
        // background together make the dialog fill the window without the default frame.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true for the back key's ACTION_UP consumes the release event that dialog back
        // handling acts on, so back never closes this dialog; other keys return false and keep
        // default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                //监听到返回按钮点击事件
                return true;
            }
            return false;
        });
        // The number shown in tv_left is drawn from RandomUtils each time the view is created, so
        // it differs between showings and comes from no server data.
        binding.tvLeft.setText(ResourceUtils.getFormattedString(R.string.tv_left, RandomUtils.nextIntInRange(0,1000)));
        binding.btnOpen.setOnClickListener(this::onOpenGiftClick);
        binding.imgClose.setOnClickListener(v->CashCrazyGiftDialog.this.dismissAllowingStateLoss());
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_giftpage_show");
        presenter.attachView(this, null);
    }

    @Override
    public void onRequestStart() {
        setLoadingState(true);
    }

    @Override
    public void onExchange() {
        setLoadingState(false);
    }

    @Override
    public void onShare() {
        // Shown with showNow on the dialog's own fragment manager, so it appears immediately on
        // top of this dialog.
        CommonNetworkDialog.newInstance(getFragmentManager()).showNow();
    }

    @Override
    public void onClose() {
        setLoadingState(false);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showSkills(CashOpenResponse cashOpenResponse) {
        // Only code 200 counts as success. Any other code puts the button back so the user can
        // retry, and shows the server message as a toast.
        if (cashOpenResponse.getCode() == 200) {
            CashCrazyFirstActivity.start(getActivity(),cashOpenResponse);
            // Dismissed after the activity is started, so the result is handed over before this
            // dialog goes away.
            this.dismissAllowingStateLoss();
        } else {
            setLoadingState(false);
            Toast.makeText(MoneyApplication.getAppContext(), cashOpenResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the open event before the request, so every tap is counted even if the request fails.
     */
    private void onOpenGiftClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_giftpage_open");
        presenter.requestCashOpen();
    }

    /**
     * Keeps the spinner and button mutually exclusive: true shows the spinner and hides and
     * disables the button, false does the reverse.
     */
    private void setLoadingState(boolean show) {
        if (show) {
            binding.loading.show();
            binding.loading.setVisibility(View.VISIBLE);
            binding.btnOpen.setEnabled(false);
            binding.btnOpen.setVisibility(View.INVISIBLE);
        } else {
            binding.loading.hide();
            binding.loading.setVisibility(View.INVISIBLE);
            binding.btnOpen.setEnabled(true);
            binding.btnOpen.setVisibility(View.VISIBLE);
        }
    }
}
