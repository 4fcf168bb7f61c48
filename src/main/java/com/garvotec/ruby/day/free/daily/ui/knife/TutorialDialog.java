/*
 * Shows the knife game's how-to-play layout as a dialog fragment whose whole root view acts as the
 * close control. newInstance only builds it and stores the fragment manager, so the caller still
 * has to show it.
 */
package com.garvotec.ruby.day.free.daily.ui.knife;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.SingleFrameBinding;

/**
 * How to play the knife game. A tap closes it; the callback, if set, runs on close.
 */
public class TutorialDialog extends BaseDialogFragment<SingleFrameBinding> {

    public static TutorialDialog newInstance(FragmentManager manager) {
        TutorialDialog dialog = new TutorialDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_knife_tutorial;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The state-loss variant lets a tap close the dialog even after the host has saved its
        // state, where a plain dismiss would throw.
        binding.getRoot().setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
