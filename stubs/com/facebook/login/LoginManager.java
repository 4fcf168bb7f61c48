// Stand-in for Facebook's LoginManager (a remote sign-in service that is not here): logs in a fixed test user.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** Opens the login screen; its result must reach the CallbackManager through onActivityResult. */
    public void logIn(Activity activity, Collection<String> permissions) {
        // The permissions are ignored in this stub, unlike the SDK, which asks the user to grant
        // them.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // Every accepted login stores the same fixed token and user id, and
                        // onError is never called, unlike the SDK.
                        AccessToken.setCurrentAccessToken(new AccessToken("test-access-token", "1000000000000001"));
                        callback.onSuccess(new LoginResult());
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }
}
