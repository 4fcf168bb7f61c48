/*
 * Hosts SecondaryTaskFragment in the content container and sends a page-show statistic every time
 * initView runs.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.databinding.FrameBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;

public class SecondaryTaskActivity extends BaseActivity<FrameBinding> {

    private SecondaryTaskFragment fragment;

    @Override
    protected void initView() {
        initWindow();
        // An existing fragment of this class is reused, for example after the activity is
        // recreated. This keeps a second copy from being added on top of it.
        fragment = findFragment(SecondaryTaskFragment.class);
        if (fragment == null) {
            fragment = new SecondaryTaskFragment();
            loadFragment(R.id.content, fragment);
        }
        // Sent on every initView, including after recreation, so the count reflects page
        // creations.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_page_show");
    }

    @Override
    protected void initData() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.secondary_task_activity;
    }

}
