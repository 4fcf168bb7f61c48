/*
 * Signs in with Google Sign-In, asking for an id token for the server client id, and passes the
 * resulting profile to AuthManager. login starts the sign-in activity, whose result must be
 * forwarded to onActivityResult. That method fills the current or a new UserAccount, saves it as
 * the temp user and calls AuthManager.authenticate. Logout signs the client out and then clears
 * the session.
 */
package com.garvotec.ruby.day.free.daily.ui.login.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.account.UserAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginProvider implements LoginProvider {

    private Context context;
    /**
     * Built once in the constructor and reused for both sign-in and sign-out.
     */
    private GoogleSignInClient client;

    public GoogleLoginProvider(Context context) {
        this.context = context;
        // requestIdToken makes getIdToken return a token issued for the server client id; that
        // token is sent as the login token.
        client = GoogleSignIn.getClient(this.context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(this.context.getString(R.string.server_client_id))
                        .requestId()
                        .requestEmail()
                        .build());
    }

    @Override
    public boolean isLoggedIn() {
        // True when Google Sign-In holds a last signed-in account for this app, whatever the
        // server session state.
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    @Override
    public void login(Activity activity) {
        Intent signInIntent = client.getSignInIntent();
        // request code of the sign-in activity
        activity.startActivityForResult(signInIntent, 9002);
    }

    @Override
    public void logout() {
        client.signOut().addOnCompleteListener((OnCompleteListener<Void>) task -> {
            // clearSession runs only from this listener, so local state is reset after the
            // sign-out task completes, whether or not it succeeded.
            AuthManager.getInstance().clearSession();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is read from data alone; a failed or cancelled sign-in surfaces as an
        // ApiException in handleSignInResult.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in did not succeed, which sends the flow to
            // the failure statistic and onLoginFailed.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                UserAccount userAccount = AuthManager.getInstance().getAccount();
                if (userAccount == null) {
                    userAccount = new UserAccount(2);
                } else {
                    userAccount.setLoginType(2);
                }
                userAccount.setDisplayName(account.getDisplayName());
                userAccount.setThirdId(account.getId());
                userAccount.setToken(account.getIdToken());
                // A missing photo leaves any earlier avatar URL in place.
                Uri photoUri = account.getPhotoUrl();
                if (photoUri != null) {
                    userAccount.setAvatarUrl(photoUri.toString());
                }
                // The Google id also serves as the token_for_business value.
                userAccount.setTokenForBusiness(account.getId());
                UserStorage.saveTempUser(userAccount);
                AuthManager.getInstance().authenticate(context, "google");
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_google_success");
            }
        } catch (ApiException e) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "log_in_google_failed_" + e.toString());
            AuthManager.getInstance().onLoginFailed(context, "google", e.toString());
        }
    }
}
