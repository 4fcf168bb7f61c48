// Stand-in for Google's consent SDK ConsentInformation (a remote service that is not here): the status is kept on the device; the location is unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("com.google.ads.consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        prefs.edit().putString("status", consentStatus.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    /** With no location service here the request location stays unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }
}
