// Stand-in for Google sign-in's GoogleSignInAccount: the fixed test user.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /**
     * The same test id for every account here.
     */
    public String getId() {
        return "100000000000000000001";
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return "Test User";
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
