// Stand-in for Google sign-in's GoogleSignInClient: the sign-in screen's intent, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The sign-in screen answers with this same intent; GoogleSignIn.getSignedInAccountFromIntent reads it. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(GoogleSignIn.EXTRA_SIGN_IN, options.serverClientId == null ? "" : options.serverClientId);
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit().clear().apply();
        return Tasks.forResult(null);
    }
}
