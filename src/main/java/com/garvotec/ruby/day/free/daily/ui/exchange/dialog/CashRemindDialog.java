/*
 * Shows a full-screen reminder dialog with a confirm button and a close button. newInstance stores
 * the fragment manager, display shows the dialog through showSafely using that manager, and
 * onViewCreated sizes the window and wires both buttons. setListener must be called before the
 * view is created, because the listener is read only once at that point.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.DialogCashRemindBinding;

public class CashRemindDialog extends BaseDialogFragment<DialogCashRemindBinding> {
    public static CashRemindDialog newInstance(FragmentManager manager) {
        CashRemindDialog dialog = new CashRemindDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    public interface OnCashConfirmListener {
        void onConfirm();
    }

    /**
     * Read once in onViewCreated; a listener set after that is never attached to the button.
     */
    private OnCashConfirmListener listener;

    public void setListener(OnCashConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so a caller can chain setup after showing.
     */
    public CashRemindDialog display() {
        super.showSafely(fragmentManager);
        return this;
    }

    @Override
    public BaseDialogFragment showDialog() {
        return display();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();

        // With no listener at view creation, the confirm button gets no click handler at all.
        // Confirm does not dismiss the dialog; only the listener or the close button can do that.
        if (null != listener)
            binding.btnConfirm.setOnClickListener(v->{
                listener.onConfirm();
            });
        binding.btnClose.setOnClickListener(v->{
            // Allowing state loss lets close work even after the host's state has been saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        });
    }

    /**
     * Zero decor padding plus MATCH_PARENT width and height make the dialog fill the screen. The
     * ColorDrawable with no color is transparent, which replaces the default dialog frame. Does
     * nothing when no dialog exists yet.
     */
    protected void setupWindow() {
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cash_remind;
    }
}
