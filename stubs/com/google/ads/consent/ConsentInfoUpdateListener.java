// Stand-in for Google's consent SDK ConsentInfoUpdateListener: the outcome of a consent-status update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
