// Stand-in for Google sign-in (a remote sign-in service that is not here): signs in a fixed test user and remembers it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    private static Context appContext;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean("signed_in", false) ? new GoogleSignInAccount(prefs.getString("id_token", null)) : null;
    }

    /** Without the sign-in screen's answer (e.g. cancelled: no data) the task fails with 12501. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_SIGN_IN)) {
            return Tasks.forException(new ApiException(12501, "Sign-in cancelled"));
        }
        String serverClientId = data.getStringExtra(EXTRA_SIGN_IN);
        // The token is a fixed string here; the real SDK returns a signed ID token from Google.
        String idToken = serverClientId.isEmpty() ? null : "test-id-token";
        // Saved only after getClient has run; the real SDK keeps the account regardless.
        if (appContext != null) {
            prefs(appContext).edit().putBoolean("signed_in", true).putString("id_token", idToken).apply();
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
