// Stand-in for Google's consent SDK ConsentForm: a plain dialog offering the ad options the form was built with.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final boolean personalized;
    private final boolean nonPersonalized;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener = new ConsentFormListener() {
        };
        private boolean personalized;
        private boolean nonPersonalized;

        /**
         * The privacy URL is ignored in this stub; Google's form shows a link to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!personalized && !nonPersonalized) {
                listener.onConsentFormError("The consent form has no ad option");
            } else {
                listener.onConsentFormLoaded();
            }
        });
    }

    /** The user's pick is stored, as the SDK stores it, and reported when the dialog closes. */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle("Ads").setCancelable(false);
        if (personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        // userPrefersAdFree is always false here, since this stub has no ad-free option; Google's
        // form reports true when the user picks it.
        listener.onConsentFormClosed(status, false);
    }
}
