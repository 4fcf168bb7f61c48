/*
 * Logs in as a guest using the device id, with no external sign-in step. login fills the current
 * or a new UserAccount, saves it, and calls AuthManager.authenticate at once.
 */
package com.garvotec.ruby.day.free.daily.ui.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.ui.login.account.UserAccount;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;

public class GuestLoginProvider implements LoginProvider {

    private Context context;

    public GuestLoginProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isLoggedIn() {
        // A guest always counts as signed in here; AuthManager.isLoggedIn also needs a stored
        // cookie.
        return true;
    }

    @Override
    public void login(Activity activity) {
        UserAccount account = AuthManager.getInstance().getAccount();
        if (account == null) {
            account = new UserAccount(0);
        } else {
            account.setLoginType(0);
        }
        account.setThirdId(DensityUtils.getDeviceId(activity));
        account.setTokenForBusiness(DensityUtils.getDeviceId(MoneyApplication.getAppContext()));
        UserStorage.saveTempUser(account);
        // The server login uses the context given at construction, not the activity.
        AuthManager.getInstance().authenticate(context, "guest");
    }

    @Override
    public void logout() {
        AuthManager.getInstance().clearSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
