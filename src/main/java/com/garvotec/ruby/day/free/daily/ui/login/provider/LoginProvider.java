/*
 * Operations that AuthManager forwards to the chosen sign-in method; AuthManager implements them
 * as well.
 */
package com.garvotec.ruby.day.free.daily.ui.login.provider;

import android.app.Activity;
import android.content.Intent;

public interface LoginProvider {

    boolean isLoggedIn();

    void login(Activity activity);

    void logout();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
