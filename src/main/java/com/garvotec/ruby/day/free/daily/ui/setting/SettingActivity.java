/*
 * Shows the settings page, whose rows open the policy and terms pages in the web view, write
 * feedback, check for an update over the network, or sign out. The update check runs on an IO
 * thread and reports on the main thread, and the latest check's subscription is disposed when the
 * page is destroyed.
 */
package com.garvotec.ruby.day.free.daily.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.BuildConfig;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.common.config.UrlConfig;
import com.garvotec.ruby.day.free.daily.base.common.helper.DialogHelper;
import com.garvotec.ruby.day.free.daily.base.common.helper.FeedbackHelper;
import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;
import com.garvotec.ruby.day.free.daily.databinding.SettingsBinding;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.network.model.UpdateModel;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.main.LoadingActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: privacy policy, terms, feedback mail, the update check, the version and logout.
 */
public class SettingActivity extends BaseActivity<SettingsBinding> {

    private Disposable updateDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationIcon(R.mipmap.btn_icon_return);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.versionText.setText(getString(R.string.setting_version, BuildConfig.VERSION_NAME));
    }

    @Override
    protected void initListeners() {
        // The privacy row opens the backup home URL and the terms row the home URL.
        binding.privacyPolicyItem.setOnClickListener(v -> WebViewActivity.start(this, UrlConfig.backupHomeUrl));
        binding.termsItem.setOnClickListener(v -> WebViewActivity.start(this, UrlConfig.homeUrl));
        binding.feedbackItem.setOnClickListener(v -> FeedbackHelper.sendFeedback(this, getString(R.string.setting_feedback)));
        binding.updateLayout.setOnClickListener(this::checkUpdate);
        binding.logoutItem.setOnClickListener(this::logout);
    }

    private void checkUpdate(View view) {
        // The update config is requested by app name, config key and version 1.
        Map<String, Object> map = new HashMap<>();
        map.put("app_name", "merryruby");
        map.put("config_key", "update");
        map.put("version", 1);
        // Each tap starts a new request and keeps only its subscription; any request error shows
        // the network error toast.
        updateDisposable = ApiClient.getInstance().getApiService().getUpdateConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    UpdateModel model = response.getModel();
                    // An update dialog shows only when the server's latest version code is above
                    // this build's, and it is forced when the force version is above it too; e.g.
                    // latest 12, force 10 and build 11 give an optional dialog. A missing model,
                    // or a latest version equal to or below the build, shows the up-to-date toast.
                    if (model != null && model.getLatestVersion() > BuildConfig.VERSION_CODE) {
                        DialogHelper.showDialog(this, model.getForceVersion() > BuildConfig.VERSION_CODE, model);
                    } else {
                        Toast.makeText(this, R.string.setting_latest, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(this, R.string.verify_error_cause_network, Toast.LENGTH_SHORT).show());
    }

    /**
     * Signs out and goes back to the launcher, which shows the login panel.
     */
    private void logout(View view) {
        AuthManager.getInstance().logout();
        Intent intent = new Intent(this, LoadingActivity.class);
        // Clearing the task and starting a new one leaves the launcher as the only activity, so
        // back cannot return to pages opened while signed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending update response from reaching this finished page; null means
        // no check was started.
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }
}
