/*
 * Shows the exit layout with no extra view setup; when back is pressed it finishes the host
 * activity and returns true to mark the press as handled.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.databinding.ExitAppBinding;

public class ExitAppFragment extends BaseFragment<ExitAppBinding> {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exit_app_ads;
    }

    @Override
    public boolean onBackPressedSupport() {
        getActivity().finish();
        return true;
    }
}
