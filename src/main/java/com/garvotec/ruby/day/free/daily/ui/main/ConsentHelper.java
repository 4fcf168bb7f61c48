/*
 * Asks the consent service for the user's consent state and, when needed, builds and loads a
 * consent form that offers personalised and non-personalised ads and links the policy page. Set
 * the listeners first: requestConsentInfo and showConsentForm pass on whichever listener is stored
 * at the time of the call.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.app.Activity;
import android.content.Context;

import com.garvotec.ruby.day.free.daily.base.common.config.UrlConfig;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Wraps the consent SDK for the ad personalisation screen: asks for the consent state, and builds,
 * loads and shows the consent form with the privacy policy.
 */
public class ConsentHelper {

    private static final String[] PUBLISHER_IDS = {"pub-0000000000000000"};

    private ConsentInfoUpdateListener updateListener;
    private ConsentFormListener formListener;
    private ConsentForm consentForm;

    /**
     * True when the request location is in the EEA or unknown, so an unknown location is treated
     * as needing consent.
     */
    public static boolean needsConsent(Context context) {
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    public void setUpdateListener(ConsentInfoUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setFormListener(ConsentFormListener formListener) {
        this.formListener = formListener;
    }

    public ConsentForm getConsentForm() {
        return consentForm;
    }

    public void requestConsentInfo(Activity activity) {
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(PUBLISHER_IDS, updateListener);
    }

    /**
     * Loads a new form; the form listener's onConsentFormLoaded shows it.
     */
    public void showConsentForm(Activity activity) {
        try {
            // Each call replaces the stored form with a new one, so getConsentForm returns the
            // latest.
            consentForm = new ConsentForm.Builder(activity, new URL(UrlConfig.backupHomeUrl))
                    .withListener(formListener)
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
            consentForm.load();
        } catch (MalformedURLException e) {
            // A URL that cannot be parsed leaves no form: getConsentForm then returns null and
            // nothing is loaded.
            consentForm = null;
        }
    }
}
