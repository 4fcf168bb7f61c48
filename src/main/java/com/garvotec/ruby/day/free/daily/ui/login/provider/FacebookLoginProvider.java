/*
 * Logs in with the Facebook SDK and turns the result into a saved UserAccount for AuthManager.
 * login registers a fresh callback and starts the SDK login; the SDK answer reaches that callback
 * only if the host activity forwards its results to onActivityResult. On success, a Graph me
 * request fetches the profile. The account is then filled from the profile and the current access
 * token, saved as the temp user, and sent to the server by AuthManager.authenticate. A cancel
 * posts cancelCode, and errors go through AuthManager.onLoginFailed.
 */
package com.garvotec.ruby.day.free.daily.ui.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.LoginResultEvent;
import com.garvotec.ruby.day.free.daily.ui.login.account.UserAccount;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class FacebookLoginProvider implements LoginProvider {

    private Context context;
    /**
     * Replaced by each login call; onActivityResult needs it to hand results to the callback that
     * was registered.
     */
    private CallbackManager callbackManager;

    public FacebookLoginProvider(Context context) {
        this.context = context;
        // Initialises the SDK before AccessToken and LoginManager are used by isLoggedIn and
        // login.
        FacebookSdk.sdkInitialize(this.context);
    }

    @Override
    public boolean isLoggedIn() {
        // True while the SDK holds an access token, even before the server login has succeeded.
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void login(Activity activity) {
        // A new manager for each login means results reach only the callback registered by the
        // latest call.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginResult(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        EventBus.getDefault().post(new LoginResultEvent(LoginResultEvent.cancelCode));
                        Logger.debug("Login","Login Cancel with Facebook!");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        try {
                            // A null or empty error skips onLoginFailed, so no failure event or
                            // toast appears; only the plain failed statistic is sent.
                            if (e != null && !TextUtils.isEmpty(e.toString())) {
                                AuthManager.getInstance().onLoginFailed(context, "facebook", e.toString());
                                // The error text is added to the event name, so each distinct
                                // message produces a distinct event name.
                                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_facebook_failed_" + e.toString());

                            } else
                                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_facebook_failed");

                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        Logger.debug("Login","Login Error with Facebook!");
                    }
                });
        // Passes no extra permissions to the login request.
        LoginManager.getInstance().logIn(activity, Collections.emptyList());
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
        // The SDK sign-out runs first; clearSession then resets local state and sends the server
        // logout.
        AuthManager.getInstance().clearSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before login has run are ignored.
        if (callbackManager == null)
            return;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void handleLoginResult(LoginResult loginResult) {
        // The login result itself is not read; the profile and token come from the current access
        // token in requestUserInfo.
        requestUserInfo();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_facebook_success");
        Logger.debug("Login","Login Success with Facebook !");
    }


    /**
     * Runs asynchronously, and the server login starts only from its callback, after the profile
     * has been read.
     */
    private void requestUserInfo() {

        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                (object, response) -> {
                    try {

                        // Reuses the current account, so any field not set below keeps its earlier
                        // value.
                        UserAccount account = AuthManager.getInstance().getAccount();
                        if (account == null) {
                            account = new UserAccount(1);
                        } else {
                            account.setLoginType(1);
                        }
                        // getString throws when a field is absent, including token_for_business
                        // further down. The whole login then ends in the catch block and
                        // onLoginFailed, before anything is saved.
                        String id = object.getString("id");
                        // The two names are joined with a space, so "Ann" and "Lee" become
                        // "Ann Lee".
                        account.setDisplayName(object.getString("first_name") + " " + object.getString("last_name"));
                        // The avatar address is built from the user id, not read from the
                        // response.
                        account.setAvatarUrl("https://graph.facebook.com/" + id + "/picture?type=large");
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        // Without a current token, the token and third-party id keep their
                        // previous values.
                        if (accessToken != null){
                            Logger.debug("TAG","saveUserSoundMethod: " + accessToken.getUserId());
                            account.setToken(accessToken.getToken());
                            account.setThirdId(accessToken.getUserId());
                        }
                        account.setTokenForBusiness(object.getString("token_for_business"));
                        UserStorage.saveTempUser(account);
                        AuthManager.getInstance().authenticate(context, "facebook");
                        
                    } catch (Exception e) {
                        Logger.debug("Login",e.toString());
                        AuthManager.getInstance().onLoginFailed(context, "facebook", e.toString());
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday,token_for_business");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
