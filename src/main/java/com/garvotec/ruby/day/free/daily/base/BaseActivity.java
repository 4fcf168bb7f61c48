package com.garvotec.ruby.day.free.daily.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screens' base: binds the layout of getLayoutId, then runs bindPresenter, initData,
 * initView, initListeners and loadData in that order, and passes the app's EventBus strings to onMessageEvent while the
 * screen exists.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends SupportActivity {

    protected final String TAG = getClass().getSimpleName();
    protected T binding;
    /**
     * The same binding, under the names some screens use.
     */
    protected T dataBinding;
    protected T viewBinding;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        EventBus.getDefault().register(this);
        bindPresenter();
        initData();
        initView();
        initListeners();
        loadData();
    }

    /**
     * Sets the content view once; later calls keep the binding.
     */
    protected void initBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            dataBinding = binding;
            viewBinding = binding;
        }
    }

    protected abstract int getLayoutId();

    protected void bindPresenter() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    /**
     * Fills the views once they and their listeners are set up.
     */
    protected void loadData() {
    }

    /**
     * A transparent status bar over the window's background, with dark icons.
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * A full-screen window without the status bar.
     */
    protected void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Runs the action on the main thread after the current work, e.g. once a result has been
     * delivered.
     */
    protected void postAction(Runnable action) {
        handler.post(action);
    }

    public void finishWithResult() {
        finish();
    }

    /**
     * Back with no fragment left to pop ends the screen through finishWithResult, so a screen's
     * result goes back with it.
     */
    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressedSupport();
        } else {
            finishWithResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("EVENT_FINISH_ALL_ACTIVITY".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
