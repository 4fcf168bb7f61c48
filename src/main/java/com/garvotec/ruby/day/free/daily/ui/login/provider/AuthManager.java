/*
 * Routes login, logout and activity results to the one LoginProvider chosen for the saved login
 * type, then trades the provider's identity for a server session. A provider fills a UserAccount,
 * saves it as the temp user and calls authenticate. authenticateWithCallback reads the account
 * back, gets the advertising id off the main thread and posts the login request through ApiClient.
 * On the main thread it then saves the returned user and posts a LoginResultEvent over EventBus.
 * clearSession resets local user, balance and statistics state.
 */
package com.garvotec.ruby.day.free.daily.ui.login.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.StatisticalPrefs;
import com.garvotec.ruby.day.free.daily.model.TigerConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.DataResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.login.LoginCallback;
import com.garvotec.ruby.day.free.daily.ui.login.LoginResultEvent;
import com.garvotec.ruby.day.free.daily.ui.login.account.UserAccount;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchCardManager;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.LocationUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.garvotec.ruby.day.free.daily.utils.SessionUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuthManager implements LoginProvider {
    /**
     * Created once, by the first getInstance call, under a lock on the class.
     */
    private static AuthManager instance;
    /**
     * Null until init finds a saved user of type 0, 1 or 2, or until setProvider is called; every
     * delegating method below checks for null.
     */
    private LoginProvider provider;
    /**
     * Reloaded from UserStorage by init and by each authenticate call; providers update it in
     * place, and clearSession blanks it.
     */
    private UserAccount account;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null)
                    instance = new AuthManager();
            }
        }
        return instance;
    }

    /**
     * Picks the provider from the saved login type, so a returning user can be checked or logged
     * out without a new sign-in. If no user is saved, or the type is not 0, 1 or 2, provider keeps
     * its current value.
     */
    public void init(Context context) {
        account = UserStorage.getTempUser();
        if (account != null) {
            switch (account.getLoginType()) {
                case 0:
                    provider = new GuestLoginProvider(context);
                    break;
                case 1:
                    provider = new FacebookLoginProvider(context);
                    break;
                case 2:
                    provider = new GoogleLoginProvider(context);
                    break;
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Both checks are needed because the guest provider always reports true, so for a guest
        // only a stored cookie marks a login.
        return isProviderLoggedIn() && !TextUtils.isEmpty(UserStorage.getCookies());
    }

    public boolean isProviderLoggedIn() {
        // Ignores the cookie; the response interceptor uses this check to decide whether to keep
        // the cookie or wipe it.
        return provider != null && provider.isLoggedIn();
    }

    @Override
    public void login(Activity activity) {
        if (provider != null) {
            provider.login(activity);
        }
    }

    @Override
    public void logout() {
        if (provider != null) {
            provider.logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Must be set before login, or login does nothing.
     */
    public void setProvider(LoginProvider provider) {
        this.provider = provider;
    }

    /**
     * Same as authenticateWithCallback with no callback, so results arrive only as
     * LoginResultEvent posts.
     */
    public void authenticate(Context context, String loginFrom) {
        authenticateWithCallback(context, loginFrom, null);
    }

    /**
     * Sends the saved temp user to the server login call and does nothing if no user is saved.
     * Providers call this after saving their account, and the outcome arrives on the main thread
     * through handleLoginResponse or onError.
     */
    public void authenticateWithCallback(Context context, String loginFrom, LoginCallback callback) {
        account = UserStorage.getTempUser();
        if (account == null)
            return;
        // Because of subscribeOn, the blocking advertising id lookup and the building of the
        // request run on an io thread; only the observer callbacks move to the main thread.
        getAdvertisingId(context).flatMap((Function<String, ObservableSource<DataResponse<UserResponse>>>) (adId) -> {
            Map<String, Object> postParam = new HashMap<>();
            postParam.put("platform", account.getLoginType());
            // Guests have no third-party id, so their openid is the advertising id, or the device
            // id when that is empty; other types send the provider's user id.
            if (account.getLoginType() == 0)
                postParam.put("openid", resolveDeviceId(adId));
            else
                postParam.put("openid", account.getThirdId());
            postParam.put("device_id", resolveDeviceId(adId));
            postParam.put("token", account.getToken());
            postParam.put("pl_name", account.getDisplayName());
            postParam.put("pl_avatar_url", account.getAvatarUrl());
            postParam.put("country", LocationUtils.getCountryCode(context).toUpperCase());
            postParam.put("adid", adId);
            postParam.put("token_for_business", account.getTokenForBusiness());
            postParam.put("master_pk_name", "com.garvotec.ruby.day.free.daily");
            postParam.put("is_new", CacheStore.isNewRewardTest());
            return ApiClient.getService().login(postParam);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataResponse<UserResponse>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(DataResponse<UserResponse> response) {
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When loginFrom is set, onLoginFailed posts failureCode; otherwise it is
                        // posted here.
                        if (callback != null) {
                            callback.onLoginError();
                        }
                        if (loginFrom != null)
                            AuthManager.this.onLoginFailed(context, loginFrom, e.getMessage());
                        else
                            EventBus.getDefault().post(new LoginResultEvent(LoginResultEvent.failureCode));
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleLoginResponse(DataResponse<UserResponse> response) {
                        // Only code 200 with data counts as a server answer; any other response
                        // goes to the failure branch below.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Status 0 posts failureCode and calls onBindSuccess, without saving
                            // the user or applying rewards.
                            if (response.getData().getStatus() == 0) {
                                EventBus.getDefault().post(new LoginResultEvent(LoginResultEvent.failureCode));
                                if (callback != null) {
                                    callback.onBindSuccess();
                                }
                            } else {
                                if (callback != null)
                                    callback.onLoginDone();
                                // A success log_in_result event is sent only when the caller named
                                // a source.
                                if (loginFrom != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("result_type", "log_in_success");
                                    map.put("login_from", loginFrom);
                                    StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "log_in_result", map);
                                }
                                UserResponse userResponse = response.getData();
                                // When the compat flag is set, the session is reset and the flag
                                // cleared in place of applying the server rewards and ratio; in
                                // both cases the user is saved next.
                                if (UserStorage.isDataCompat()) {
                                    SessionUtils.resetSession();
                                    UserStorage.setDataCompat(false);
                                } else {
                                    userResponse.applyRewards();
                                    // A ratio of 0 or below keeps the reward multiple already
                                    // stored.
                                    if (userResponse.getRatio() > 0) {
                                        CacheStore.setDollarRewardMultiple(userResponse.getRatio());
                                    }
                                }
                                UserStorage.saveUser(response.getData());
                                // The AppsFlyer customer user id is set only when it differs from
                                // the server user id, so a repeat login with the same id leaves it
                                // untouched.
                                String appUserId = String.valueOf(userResponse.getUserId());
                                String AppUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
                                if (!TextUtils.equals(appUserId, AppUserId)) {
                                    AppsFlyerLib.getInstance().setCustomerUserId(appUserId);
                                    Logger.info("Login", "serverUserId:" + appUserId + ",appUserId:" + AppUserId + ",reset appsflyer user id");
                                }
                                RewardUtils.refreshCashList();
                                // The success event is posted last, after the user is saved, the
                                // attribution id is checked and the cash list refresh is called.
                                EventBus.getDefault().post(new LoginResultEvent(LoginResultEvent.successCode));
                            }
                        } else {
                            EventBus.getDefault().post(new LoginResultEvent(LoginResultEvent.failureCode));
                            if (callback != null) {
                                // Code -1 calls onSessionExpired. Any other code calls
                                // onLoginError and, when a source is named, also goes through
                                // onLoginFailed.
                                if (response.getCode() == -1) {
                                    callback.onSessionExpired();
                                } else {
                                    callback.onLoginError();
                                    if (loginFrom != null)
                                        AuthManager.this.onLoginFailed(context, loginFrom, response.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns the cached advertising id when it is non-empty; otherwise it looks the id up and
     * caches any non-null result. A lookup exception is printed, and the value read from the cache
     * is kept.
     */
    private Observable<String> getAdvertisingId(Context context) {
        return Observable.fromCallable(() -> {
            String adId = CacheStore.getUserAdvertisingId();
            if (TextUtils.isEmpty(adId)) {
                try {
                    adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (adId != null) {
                    CacheStore.setUserAdvertisingId(adId);
                }
            }
            return adId;
        });
    }

    /**
     * Posts failureCode and shows the login error toast; the log_in_result failure event with its
     * cause is sent only when loginFrom is non-null.
     */
    public void onLoginFailed(Context context, String loginFrom, String errorCause) {
        EventBus.getDefault().post(new LoginResultEvent(LoginResultEvent.failureCode));
        Toast.makeText(context, R.string.login_error, Toast.LENGTH_SHORT).show();
        if (loginFrom != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("result_type", "log_in_failed");
            map.put("login_from", loginFrom);
            map.put("error_cause", errorCause);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "log_in_result", map);
        }
    }


    /**
     * Local state is reset first; the logout request carries the cookie read before the reset.
     * The server logout result and any error are then ignored.
     */
    @SuppressLint("CheckResult")
    public void clearSession() {
        ScratchCardManager.getInstance().clearSavedCards();
        TigerConfig.getInstance().setGamePlayCount(0);
        UserStorage.clearUser();
        String cookies = UserStorage.getCookies();
        UserStorage.setCookies("");
        CacheStore.setCoinValue(0);
        CacheStore.setMoneyValue(0.0f);
        CacheStore.setCurrentCoinWithNotify(0, false);
        CacheStore.setCurrentMoneyWithNotify(0.0f, false);
        CacheStore.clearApplyFeedbackIds();
        UserStorage.setOpenCrazy(false);
        UserStorage.setShareCashStatus(Integer.MIN_VALUE);
        UserStorage.saveShareCashData(new CashWithdrawData(0, 0.0F, 0, 0L, 0L));
        StatisticalPrefs.getInstance().clear();
        // The blanked account keeps its login type and is saved back, so a later init still picks
        // the same provider.
        if (account != null) {
            account.clear();
            UserStorage.saveTempUser(account);/*Clear buffered user data*/
        }

        // Nothing waits on this call, so clearSession returns before the server answers.
        ApiClient.getService().logout(cookies)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                });
    }

    /**
     * Providers read this to update an existing account in place instead of building a new one.
     */
    public UserAccount getAccount() {
        return account;
    }

    /**
     * An empty or null advertising id falls back to the device id from DensityUtils.
     */
    private String resolveDeviceId(String adId) {
        if (TextUtils.isEmpty(adId))
            return DensityUtils.getDeviceId(MoneyApplication.getAppContext());
        return adId;
    }
}
