/*
 * Shows a full-screen popup that lets the user either close it or watch a rewarded ad. Tapping the
 * background or the close icon posts SkipClosedEvent and dismisses the popup. Tapping the button
 * swaps its text for a loading indicator and asks AdManager to show a rewarded ad. The ad listener
 * moves the indicator back and forth as the ad progresses. When the ad closes, the dialog
 * dismisses and then posts SkipAdClosedEvent, so subscribers can tell a plain close from a close
 * after an ad. Build instances through newInstance so that show() has a fragment manager.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.SkipPopupBinding;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.SkipAdClosedEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.SkipClosedEvent;

import org.greenrobot.eventbus.EventBus;

public class ScratchSkipDialog extends BaseDialogFragment<SkipPopupBinding> implements View.OnClickListener {

    /**
     * Delegates to show() so that callers of the base-class method go through the same showSafely
     * path.
     */
    @Override
    public ScratchSkipDialog showDialog() {
        return show();
    }

    /**
     * The fragment manager is stored here because show() reads it; a dialog built with the plain
     * constructor has none set.
     */
    public static ScratchSkipDialog newInstance(FragmentManager fm) {
        ScratchSkipDialog dialog = new ScratchSkipDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public ScratchSkipDialog show() {
        showSafely(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three views map onto the ids handled in onClick. The background and the close icon
        // share one branch.
        binding.skipBg.setOnClickListener(this);
        binding.btnImage.setOnClickListener(this);
        binding.imgClose.setOnClickListener(this);
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_bg:
            case R.id.img_close:
                // The event is posted before dismiss. Subscribers therefore hear about the close
                // while the dialog is still attached.
                EventBus.getDefault().post(new SkipClosedEvent());
                dismiss();
                break;
            case R.id.btn_img:
                // The loading state is set as soon as the button is tapped, before any ad callback
                // arrives. This keeps the button text hidden while the ad is being fetched.
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                binding.loadingIndicator.show();
                binding.btnText.setVisibility(View.GONE);
                loadAd();
                break;
        }
    }

    private void loadAd() {
        // The callbacks only toggle the indicator and the button text, except onAdClosed, which
        // ends the dialog. onAdFailed changes nothing, so after a failure the indicator stays as
        // it was.
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                binding.loadingIndicator.show();
                binding.btnText.setVisibility(View.GONE);
            }

            @Override
            public void onAdShown(boolean success) {
                // The success flag is not consulted; the button text is restored either way.
                binding.loadingIndicator.hide();
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.btnText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                binding.loadingIndicator.show();
                binding.btnText.setVisibility(View.GONE);
            }

            @Override
            public void onAdCompleted() {
                binding.loadingIndicator.hide();
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.btnText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {
                // The order here is the reverse of the close path: the dialog dismisses first,
                // then SkipAdClosedEvent is posted.
                dismiss();
                EventBus.getDefault().post(new SkipAdClosedEvent());
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scratch_skip_dialog;
    }
}
