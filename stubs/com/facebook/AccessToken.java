// Stand-in for Facebook's AccessToken: the signed-in user's token, kept in preferences as the SDK keeps it.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps only the token string and the user id; the SDK's AccessToken also carries permissions,
 * expiry and application id.
 */
public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    private static SharedPreferences prefs() {
        Context context = FacebookSdk.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("com.facebook.AccessTokenManager", Context.MODE_PRIVATE);
    }

    public static AccessToken getCurrentAccessToken() {
        SharedPreferences prefs = prefs();
        String token = prefs == null ? null : prefs.getString("token", null);
        return token == null ? null : new AccessToken(token, prefs.getString("user_id", null));
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit()
                    .putString("token", accessToken == null ? null : accessToken.token)
                    .putString("user_id", accessToken == null ? null : accessToken.userId)
                    .apply();
        }
    }
}
