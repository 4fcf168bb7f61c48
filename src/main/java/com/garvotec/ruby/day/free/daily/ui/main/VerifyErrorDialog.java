/*
 * Blocking dialog shown when verification fails. It shows either a custom message with a retry
 * button or a default message with a contact-support button. The arguments carry the message and a
 * black-account flag, and onViewCreated picks the button action from them. The dialog consumes
 * every key and is not cancelled by a touch outside, so retry is the only action here that
 * dismisses it; the back key asks the app to finish all activities instead.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.common.helper.FeedbackHelper;
import com.garvotec.ruby.day.free.daily.databinding.VerifyErrorDialogBinding;

public class VerifyErrorDialog extends BaseDialogFragment<VerifyErrorDialogBinding> implements DialogInterface.OnKeyListener {
    private boolean blackAccount;
    private RetryListener retryListener;

    public static VerifyErrorDialog newInstance(FragmentManager fragmentManager, String data) {
        // The short form marks the account as not black.
        return newInstance(fragmentManager, false, data);
    }

    public static VerifyErrorDialog newInstance(FragmentManager fragmentManager, boolean black, String data) {
        VerifyErrorDialog dialog = new VerifyErrorDialog();
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putBoolean("black", black);
        dialog.setArguments(args);
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String verifyMessage = getString(R.string.dialog_verify_error_content, "support@mail.example");
        // Stays null when there are no arguments or no data, and that null selects the support
        // button.
        String customMessage = null;
        blackAccount = false;
        if (args != null) {
            customMessage = args.getString("data");
            // A non-empty message replaces the default text and is also shown as a toast.
            if (!TextUtils.isEmpty(customMessage)) {
                verifyMessage = customMessage;
                Toast.makeText(MoneyApplication.getAppContext(), customMessage, Toast.LENGTH_SHORT).show();
            }
            blackAccount = args.getBoolean("black");
        }
        getDialog().setOnKeyListener(this);
        getDialog().setCanceledOnTouchOutside(false);
        // The test is for null, not emptiness: an empty message keeps the default text but still
        // gets the retry button.
        if (customMessage != null) {
            binding.actionButton.setOnClickListener(this::retry);
            binding.actionText.setText(R.string.verify_error_retry);
        } else {
            binding.actionButton.setOnClickListener(this::contactSupport);
        }
        binding.contentText.setText(verifyMessage);
    }

    private void contactSupport(View view) {
        if (blackAccount) {
            // Opens feedback with a cause string chosen by the black flag; the dialog stays open.
            FeedbackHelper.sendFeedback(getActivity(), getString(R.string.verify_error_cause_account_black));
        } else {
            FeedbackHelper.sendFeedback(getActivity(), "Account question feedback");
        }
    }

    private void retry(View view) {
        // Notifies the listener before dismissing.
        if (retryListener != null) retryListener.onRetry();
        dismissAllowingStateLoss();
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog == null) return;
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        configureWindow(window);
        window.setAttributes(attr);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key is consumed, so back never closes the dialog; a back key posts the finish-all
        // event instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_FINISH_ALL_ACTIVITY");
        return true;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_verify_error;
    }

    interface RetryListener {
        void onRetry();
    }
}
