/*
 * Runs the startup checks behind the loading screen and then opens the main screen, the login
 * panel or an error dialog. startVerification launches server time sync, remote config, ads
 * config, the server shield check and login restore side by side. Each one records its outcome in
 * an int state field: -1 pending, 1 passed, 0 failed. Every callback goes to updateVerifyState,
 * which, once the outcome is decided, retargets the progress bar to finish within the rest of a
 * two-second budget. The bar's end listener then proceeds or shows the dialog, deferring through
 * pendingAction while the activity is paused.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import io.reactivex.Observable;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.common.config.UrlConfig;
import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.databinding.LoadingHolderBinding;
import com.garvotec.ruby.day.free.daily.databinding.LoginBinding2;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.network.model.AdsConfigModel;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalPrefs;
import com.garvotec.ruby.day.free.daily.ui.login.LoginCallback;
import com.garvotec.ruby.day.free.daily.ui.login.LoginResultEvent;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.login.provider.FacebookLoginProvider;
import com.garvotec.ruby.day.free.daily.ui.login.provider.GuestLoginProvider;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.FacebookUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.PromotionUtils;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.facebook.login.LoginManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * setData binds this to a LoadingActivity; the inherited data field is that activity and is used
 * to start screens, dialogs and logins.
 */
public class LoadingPresenter extends BindingViewHolder<LoadingActivity, LoadingHolderBinding> {

    /**
     * Inflated the first time login is needed and reused afterwards; startVerification detaches it
     * again on a retry.
     */
    private LoginBinding2 loginPanel;

    /**
     * cancelPending disposes both of these. A non-null shieldDisposable also shows that the shield
     * check has already started, which the broadcast receiver uses so the check starts only once.
     */
    private io.reactivex.disposables.Disposable shieldDisposable;
    private io.reactivex.disposables.Disposable adsConfigDisposable;

    /**
     * The state fields hold -1 while pending, 1 when passed and 0 when failed. loginState also
     * uses 2 for no session or an expired session, and 3 for a bind success, which
     * updateVerifyState sends down the error path.
     */
    private int shieldState = -1;
    private int serverTimeState = -1;
    private int firebaseConfigState = -1;
    private int adsConfigState = -1;
    private int loginState = -1;

    private boolean showingLogin;

    /**
     * Once this is non-null, updateVerifyState ignores later results. startVerification clears it
     * so a retry can report again.
     */
    private VerifyErrorDialog errorDialog;

    private Handler handler = new Handler();
    /**
     * Last value published by progressAnimator (0 to 100); remainingProgressDuration uses it to
     * size the final stretch of the bar.
     */
    private int progress;
    private ValueAnimator progressAnimator;
    private AnimatorSet finishAnimator;

    /**
     * resumed follows onResume and onPause. While it is false, a screen change or dialog is parked
     * in pendingAction until the next onResume.
     */
    private boolean resumed;
    private Runnable pendingAction;

    /**
     * Cycles the loading label through zero to three dots every 500 ms by re-posting itself until
     * stopLoadingDots removes it. tick lives in the runnable, so a restart continues the cycle
     * where it stopped.
     */
    private Runnable loadingDotsRunnable = new Runnable() {
        private int tick = 0;

        @Override
        public void run() {
            int dotsCount = tick % 4; // 0,1,2,3 -> "", ".", "..", "..."
            String dots;
            switch (dotsCount) {
                case 1:
                    dots = ".";
                    break;
                case 2:
                    dots = "..";
                    break;
                case 3:
                    dots = "...";
                    break;
                default:
                    dots = "";
                    break;
            }
            binding.tvLoading.setText(context.getString(R.string.common_loading, dots));
            handler.postDelayed(this, 500);
            tick++;
        }
    };

    /**
     * Used only when isNatUnset was true at start; the matching broadcast then triggers the
     * deferred shield check.
     */
    private BroadcastReceiver appsFlyerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.money.lib.statistical.ACTION_APPSFLYER_INIT".equals(intent.getAction())) {
                if (shieldDisposable == null) {
                    checkShield();
                }
            }
        }
    };

    /**
     * Subscribes to time-sync strings and LoginResultEvent; onDestroy must run to unregister, or
     * the bus keeps this presenter.
     */
    public LoadingPresenter(LoadingHolderBinding binding) {
        super(binding);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setData(LoadingActivity holder) {
        super.setData(holder);
        // 已在验证中，则不执行
        if (progressAnimator != null && progressAnimator.isRunning()) {
            return;
        }
        startVerification();
        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "loading_page_show");
        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_page_show");

        DailyCoinsConfig.getInstance().checkUpdate();

        // Consumes every touch so the user cannot move the progress bar.
        binding.progress.setOnTouchListener((v, event) -> {
            return true;
        });
    }

    /**
     * Hides a login spinner left from an earlier attempt. A parked action takes precedence over
     * restarting the dots, and it is cleared before running so it runs once.
     */
    public void onResume() {
        resumed = true;
        if (loginPanel != null) {
            loginPanel.loginProgress.setVisibility(View.INVISIBLE);
        }
        if (pendingAction != null) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        } else {
            startLoadingDots();
        }
    }

    public void onPause() {
        stopLoadingDots();
        resumed = false;
    }

    public void onDestroy() {
        cancelPending();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancelling progressAnimator here keeps its listeners, and ValueAnimator.cancel also delivers
     * onAnimationEnd to them. This is why updateVerifyState and proceedToNextScreen strip
     * listeners before calling this.
     */
    private void cancelPending() {
        if (shieldDisposable != null) {
            shieldDisposable.dispose();
        }
        if (adsConfigDisposable != null) {
            adsConfigDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        LocalBroadcastManager.getInstance(getAppContext()).unregisterReceiver(appsFlyerReceiver);
    }

    /**
     * Resets every state to pending and starts each check again. A check whose answer is already
     * known is marked passed at once. It also serves as the error dialog's retry.
     */
    private void startVerification() {
        Logger.log("VERIFY_TAG", "verify check start");
        // On a retry the login panel may still be attached over the loading view.
        if (loginPanel != null && loginPanel.getRoot().getParent() == binding.root) {
            binding.root.removeView(loginPanel.getRoot());
        }

        errorDialog = null;

        shieldState = -1;
        serverTimeState = -1;
        firebaseConfigState = -1;
        adsConfigState = -1;
        loginState = -1;

        // When time is not yet synced, the outcome arrives later as an EventBus string handled in
        // onMessageEvent.
        if (TimeManager.getInstance().isTimeSynced()) {
            serverTimeState = 1;
        } else {
            TimeManager.getInstance().syncNow();
        }

        // If no config update is due, remote config and ads config count as passed without a
        // request. The promotion fetch has no state field, so it never holds up the result.
        if (ConfigStorage.isUpdateDue()) {
            RemoteConfigManager.getInstance().fetchConfig(() -> {
                firebaseConfigState = 1;
                updateVerifyState();
            });

            checkAdsConfig();

            if (CacheStore.loadCommonStatus().getPromotion()) {
                PromotionUtils.fetchPromotion();
            }
        } else {
            firebaseConfigState = 1;
            adsConfigState = 1;
        }

        // While isNatUnset, the shield check waits for the broadcast. shieldState stays -1 until
        // then, so the success branch cannot be reached early.
        if (StatisticalPrefs.isNatUnset(getAppContext())) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.money.lib.statistical.ACTION_APPSFLYER_INIT");
            LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(appsFlyerReceiver, filter);
        } else {
            checkShield();
        }

        initLoginFlow();

        // Nulling the field makes the new animation start at 0. This 60 s run is the timeout:
        // unless updateVerifyState replaces it first, reaching 100 shows the error dialog.
        progressAnimator = null;
        startProgressAnimation(60000, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showVerifyError();
                Logger.log("VERIFY_TAG", "verify time out error");
            }
        });

        Logger.log("VERIFY_TAG", "serverTimeState:" + serverTimeState
                + ",firebaseConfigState:" + firebaseConfigState
                + ",adsConfigState:" + adsConfigState
                + ",serverShieldState" + shieldState
        );
    }

    /**
     * Without a login, loginState becomes 2 right away, which counts as settled. If local totals
     * are non-zero, a data-compat flag is stored. With a login, the callback below sets the state
     * when authentication answers.
     */
    private void initLoginFlow() {
        if (!AuthManager.getInstance().isLoggedIn()) {
            loginState = 2;
            if (CacheStore.getTotalMoneyValue() != 0 || CacheStore.getTotalCoinValue() != 0) {
                UserStorage.setDataCompat(true);
            }
        } else {
            LoginCallback loginCallback = new LoginCallback() {
                @Override
                public void onLoginDone() {
                    loginState = 1;
                    updateVerifyState();
                }

                @Override
                public void onSessionExpired() {
                    // An expired session wipes the stored user, cookies and both coin and money
                    // balances locally before settling as 2, which leads to the login panel.
                    UserStorage.clearUser();
                    UserStorage.setCookies("");
                    CacheStore.setCoinValue(0);
                    CacheStore.setMoneyValue(0);
                    CacheStore.setCurrentCoinWithNotify(0, false);
                    CacheStore.setCurrentMoneyWithNotify(0, false);
                    loginState = 2;
                    updateVerifyState();
                }

                @Override
                public void onLoginError() {
                    loginState = 0;
                    updateVerifyState();
                }

                @Override
                public void onBindSuccess() {
                    // A bind success is routed by updateVerifyState into the dialog's replay
                    // variant instead of the main screen.
                    loginState = 3;
                    updateVerifyState();
                }
            };

            AuthManager.getInstance().authenticateWithCallback(data, null, loginCallback);
        }
    }

    @Subscribe
    public void onMessageEvent(String message) {
        // Any other string on the bus is ignored here, including EVENT_SHOW_MAIN_FRAGMENT posted
        // by this class.
        switch (message) {
            case "EVENT_TIME_UPDATE_SUCCESS":
                serverTimeState = 1;
                updateVerifyState();
                Logger.log("VERIFY_TAG", "time verify success");
                break;
            case "EVENT_TIME_UPDATE_FAILURE":
                serverTimeState = 0;
                updateVerifyState();
                Logger.log("VERIFY_TAG", "time verify failure");
                break;
        }
    }

    private void openUserAgreement(View view) {
        WebViewActivity.start(data, UrlConfig.homeUrl);
    }

    private void openPrivacyPolicy(View view) {
        WebViewActivity.start(data, UrlConfig.backupHomeUrl);
    }

    /**
     * Listeners are wired only on first inflation. The view is added only when it has no parent,
     * so repeated calls never add it twice.
     */
    private void showLoginPanel() {

        if (loginPanel == null) {
            loginPanel = LoginBinding2.inflate(LayoutInflater.from(context), binding.root, false);

            loginPanel.termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            loginPanel.termsText.getPaint().setAntiAlias(true); //抗锯齿

            loginPanel.privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            loginPanel.privacyText.getPaint().setAntiAlias(true); //抗锯齿

            loginPanel.termsText.setOnClickListener(v -> openUserAgreement(v));
            loginPanel.privacyText.setOnClickListener(v -> openPrivacyPolicy(v));

            loginPanel.facebookButton.setOnClickListener(v -> onFacebookLoginClick(v));
            loginPanel.guestButton.setOnClickListener(v -> onGuestLoginClick(v));
        }
        if (loginPanel.getRoot().getParent() == null) {
            binding.root.addView(loginPanel.getRoot());
        }
    }

    /**
     * Acts only while the login panel is visible. Cancel or failure shows a toast; success posts
     * the event that opens the main screen. The spinner is hidden for every result code.
     */
    @Subscribe
    public void onEventSoundMethod(LoginResultEvent mLoginResult) {
        if (loginPanel == null || loginPanel.rootLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mLoginResult.result == LoginResultEvent.cancelCode || mLoginResult.result == LoginResultEvent.failureCode) {
            StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_failed");
            Toast.makeText(getAppContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
        } else if (mLoginResult.result == LoginResultEvent.successCode) {
            StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_success");
            EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
        }
        loginPanel.loginProgress.setVisibility(View.INVISIBLE);
        loginPanel.loginProgress.setClickable(false);
    }

    /**
     * Replaces the running animator with one running from its current value to 100. Old listeners
     * are removed before cancel so the old end callback (timeout or success) does not fire. For
     * example, at 40 with duration 1200 the bar runs 40 to 100 in 1.2 s.
     */
    private void startProgressAnimation(long duration, AnimatorListenerAdapter listener) {
        int from = 0;
        if (progressAnimator != null) {
            from = (int) progressAnimator.getAnimatedValue();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(from, 100)
                .setDuration(duration);
        progressAnimator.addUpdateListener(animation -> {
            progress = (int) animation.getAnimatedValue();
            binding.progress.setProgress(progress);
        });
        progressAnimator.addListener(listener);
        progressAnimator.start();
    }

    /**
     * Stripping update and end listeners before cancel means nothing reacts to this stop.
     */
    private void stopProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
    }

    private void startLoadingDots() {
        handler.post(loadingDotsRunnable);
    }

    private void stopLoadingDots() {
        handler.removeCallbacks(loadingDotsRunnable);
    }

    /**
     * Runs when the success animation ends. Login state 1 goes to the main screen; any other
     * settled state, such as 2 or 0, shows the login panel.
     */
    private void proceedToNextScreen() {
        pendingAction = () -> {
            if (finishAnimator != null) {
                finishAnimator.cancel();
            }
            if (loginState == 1) {
                EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
            } else {
                showingLogin = true;
                showLoginPanel();
                StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_page_show");
            }
            // The animator is stopped with its listeners removed before cancelPending cancels it,
            // so no end callback runs.
            stopProgressAnimation();
            cancelPending();
            stopLoadingDots();
        };
        // When paused, the action stays in pendingAction and onResume runs it.
        if (resumed) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void checkShield() {
        Logger.log("VERIFY_TAG", "shield verify start");
        // When isNatEnabled, the check fails without a request only if VPN, root status 1 and
        // emulator are all detected. Otherwise the server decides: a 200 response with ret 0
        // passes and stores the country code and a shield flag of 1, anything else fails. When
        // isNatEnabled is false, the check passes without a request.
        shieldDisposable = (StatisticalPrefs.isNatEnabled(getAppContext()) ? (DensityUtils.isVpnActive() && DensityUtils.getRootStatus() == 1 && DensityUtils.isEmulator(getAppContext()) ? Observable.just(false) : ApiClient.getInstance().getApiService().getServerShield().map(response -> {
            if (response != null && response.getCode() == 200) {
                CacheStore.setUserIpCountryCode(response.getCountryCode());
                CacheStore.setServerShield(response.getRet() == 0 ? 1 : 0);
                return response.getRet() == 0;
            } else {
                return false;
            }
        })) : Observable.just(true))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    shieldState = aBoolean ? 1 : 0;
                    Logger.log("VERIFY_TAG", "shield verify success:" + String.valueOf(aBoolean));
                    updateVerifyState();
                }, throwable -> {
                    // A request error counts as a failed shield, which ends verification through
                    // the error path.
                    shieldState = 0;
                    Logger.log("VERIFY_TAG", "shield verify error:" + throwable.toString());
                    updateVerifyState();
                });
    }

    /**
     * Fetches the ad config and stores either the non-organic or the organic branch, chosen by
     * isNatEnabled, into AdPrefs and ConfigStorage. A failure sets 0, which still satisfies the
     * success condition, so ads config never blocks startup.
     */
    private void checkAdsConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("app_name", "merryruby");
        map.put("config_key", "adconfig");
        map.put("version", 1);
        adsConfigDisposable = ApiClient.getInstance().getApiService().getAdsConfig(map)
                .map(recordsModelResponse -> {
                    AdsConfigModel model;
                    if (StatisticalPrefs.isNatEnabled(getAppContext())) {
                        model = recordsModelResponse.getNonOrganicConfig();
                    } else {
                        model = recordsModelResponse.getOrganicConfig();
                    }
                    AdPrefs.setAdFreezeTimeNew(model.getCloseresultInterFreezeTimeNew());
                    AdPrefs.setAdFreezeTimeHigh(model.getCloseresultInterFreezeTimeOld());
                    AdPrefs.setAdCountLimit(model.getCloseresultInterCountLimit());
                    AdPrefs.setRvAdShowLimitCount(model.getRvChangeInterCount());
                    ConfigStorage.saveRewardDoubleLimit(model.getRvUpperLimit());
                    return true;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bool -> {
                    adsConfigState = 1;
                    Logger.log("VERIFY_TAG", "ad config verify success");
                    updateVerifyState();
                }, throwable -> {
                    adsConfigState = 0;
                    Logger.log("VERIFY_TAG", "ad config error:" + throwable.toString());
                    updateVerifyState();
                });
    }

    /**
     * Time 0, shield 0 or login 3 end the run early. Success needs time, shield and remote config
     * passed, and ads config and login just settled at any value from 0 up. A login error (0)
     * therefore leads to the login panel, not the dialog. Otherwise it keeps waiting.
     */
    private void updateVerifyState() {
        if (errorDialog != null) {
            return;
        }
        if (serverTimeState == 0 || shieldState == 0 || loginState == 3) {
            if (progressAnimator != null) {
                // The 60 s timeout listener must go before cancelPending cancels the animator, or
                // its end callback would fire immediately.
                progressAnimator.removeAllListeners();
            }
            cancelPending();
            int duration = remainingProgressDuration();

            startProgressAnimation(duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showVerifyError();
                    Logger.log("VERIFY_TAG", "验证错误弹窗");
                }
            });
            Logger.log("VERIFY_TAG", "verify check complete, state:error");
        } else if (shieldState == 1 && serverTimeState == 1 && firebaseConfigState == 1 && adsConfigState >= 0 && loginState >= 0) {
            int duration = remainingProgressDuration();

            startProgressAnimation(duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    proceedToNextScreen();
                }
            });
            Logger.log("VERIFY_TAG", "verify check complete, state:success");
        }
    }

    /**
     * Scales 2000 ms by the unfilled share of the bar: at progress 70, 2000 * 30 / 100 = 600 ms;
     * at 100 it is 0. Multiplying first keeps the integer result exact.
     */
    private int remainingProgressDuration() {
        return 2000 * (100 - progress) / 100;
    }

    /**
     * The cause is picked in priority order: no network, then time, then shield (VPN, root,
     * emulator, else IP), then login error, then bind success (replay dialog), else timeout. Only
     * network, VPN and timeout get cause text; the rest pass null. Like proceedToNextScreen, it
     * waits for onResume when paused.
     */
    private void showVerifyError() {
        cancelPending();
        stopLoadingDots();
        pendingAction = () -> {
            if (errorDialog == null) {
                boolean replay = false;
                String cause = null;
                if (!ApiClient.isNetworkAvailable(getAppContext())) {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_NO_NETWORK");
                    cause = context.getString(R.string.verify_error_cause_network);
                } else if (serverTimeState == 0) {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_ONLINE_TIME_ERROR");
                } else if (shieldState == 0) {
                    if (DensityUtils.isVpnActive()) {
                        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_VPN");
                        cause = context.getString(R.string.verify_error_cause_vpn);
                    } else if (DensityUtils.getRootStatus() == 1) {
                        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_ROOT");
                    } else if (DensityUtils.isEmulator(getAppContext())) {
                        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_EMULATOR");
                    } else {
                        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_SHIELD_IP");
                    }
                } else if (loginState == 0) {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_LOGIN_ERROR");
                } else if (loginState == 3) {
                    replay = true;
                } else {
                    StatisticalManager.getInstance().sendAllEvent(getAppContext(), "start_app_error_TIME_OUT");
                    cause = context.getString(R.string.verify_error_cause_time_out);
                }

                // replay picks the newInstance variant with the extra true argument.
                errorDialog = replay ? VerifyErrorDialog.newInstance(data.getSupportFragmentManager(), true, cause) : VerifyErrorDialog.newInstance(data.getSupportFragmentManager(), cause);
                // Its retry button starts a fresh verification pass.
                errorDialog.setRetryListener(() -> {
                    startVerification();
                });
                errorDialog.showDialog();
            }
        };
        if (resumed) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Starts the Facebook SDK login and the AuthManager flow only when Facebook is available; the
     * outcome comes back as a LoginResultEvent. The spinner is made clickable so it absorbs taps
     * until onEventSoundMethod or onResume hides it.
     */
    private void onFacebookLoginClick(View view) {
        if (FacebookUtils.isFacebookAvailable()) {
            StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_facebook");
            if (data != null) {
                LoginManager.getInstance().logInWithReadPermissions(data, Collections.singletonList("public_profile"));
                AuthManager.getInstance().setProvider(new FacebookLoginProvider(getAppContext()));
                AuthManager.getInstance().login(data);
            }
            loginPanel.loginProgress.setVisibility(View.VISIBLE);
            loginPanel.loginProgress.setClickable(true);
            trackLogin("facebook");
        } else {
            FacebookUtils.showUnavailable();
        }
    }


    /**
     * Same flow as the Facebook path with the guest provider and no availability check; the result
     * arrives as a LoginResultEvent.
     */
    private void onGuestLoginClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(getAppContext(), "log_in_guest");
        if (data != null) {
            AuthManager.getInstance().setProvider(new GuestLoginProvider(getAppContext()));
            AuthManager.getInstance().login(data);
        }
        loginPanel.loginProgress.setVisibility(View.VISIBLE);
        loginPanel.loginProgress.setClickable(true);
        trackLogin("guest");
    }

    /**
     * Sends a log_in event whose log_in_type parameter names the chosen method.
     */
    private void trackLogin(String loginType) {
        if (loginType != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("log_in_type", loginType);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "log_in", values);
        }
    }

    private Context getAppContext() {
        return context.getApplicationContext();
    }
}
