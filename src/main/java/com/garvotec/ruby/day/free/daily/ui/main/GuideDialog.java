/*
 * Shows the cash guide layout as a dialog that closes when its bottom view is tapped. newInstance
 * only builds it with the fragment manager, and the caller shows it.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.RewardDialogBinding3;

/**
 * The guide shown the first time cash is collected.
 */
public class GuideDialog extends BaseDialogFragment<RewardDialogBinding3> {

    public static GuideDialog newInstance(FragmentManager manager) {
        GuideDialog dialog = new GuideDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_money_guide;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom view is given a close action here; other taps in the layout are not
        // handled by this class.
        binding.viewBottom.setOnClickListener(v -> dismiss());
    }
}
