/*
 * Builds the scratch-card introduction around the dialog_scratch_card layout; newInstance hands
 * over the fragment manager, and a tap on the bottom view closes it.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.RewardDialogBinding3;

/**
 * The scratch-card introduction shown after the first gift.
 */
public class ScratchCardDialog extends BaseDialogFragment<RewardDialogBinding3> {

    public static ScratchCardDialog newInstance(FragmentManager manager) {
        // Only builds the dialog and keeps the manager on it; nothing is shown until the caller
        // asks for it.
        ScratchCardDialog dialog = new ScratchCardDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_scratch_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom view is the only control wired here, and its tap dismisses the dialog.
        binding.viewBottom.setOnClickListener(v -> dismiss());
    }
}
