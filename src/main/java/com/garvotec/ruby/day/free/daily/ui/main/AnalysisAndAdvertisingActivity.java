/*
 * Screen with one switch that mirrors the stored GDPR flag in CacheStore and drives the consent
 * status of the ads consent SDK. Turning the switch on records personalized consent directly;
 * turning it off asks the ConsentHelper to show the consent form, whose close and error callbacks
 * write both the stored flag and the switch back. Tapping the surrounding row only flips the
 * switch, so every change passes through onCheckedChanged. setupConsent must run before the switch
 * can fire, because onCheckedChanged uses the helper it creates.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.databinding.AnalysisBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class AnalysisAndAdvertisingActivity extends BaseActivity<AnalysisBinding> implements CompoundButton.OnCheckedChangeListener {


    @Override
    protected void initView() {
        // The toolbar is set up first so the up arrow is in place before the consent request
        // starts.
        setupToolbar(binding.toolbar);
        binding.scAnalysis.setOnCheckedChangeListener(this);
        setupConsent();
        binding.flAnalysis.setOnClickListener(this::onClick);

    }

    @Override
    protected void loadData() {
        // The switch follows the stored flag; if the listener is already registered and the state
        // differs, setChecked also runs onCheckedChanged.
        if (CacheStore.isGdprShown()) {
            binding.scAnalysis.setChecked(true);
        } else {
            binding.scAnalysis.setChecked(false);
        }
    }

    /**
     * Installs the given toolbar as the action bar when present; the up arrow is enabled on
     * whatever action bar results, so a null toolbar still gets the arrow on an existing bar.
     */
    protected void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_analysis;
    }

    /**
     * Row clicks flip the switch instead of handling consent here, so the consent logic lives only
     * in onCheckedChanged.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_analysis:
                if(binding.scAnalysis.isChecked()) {
                    binding.scAnalysis.setChecked(false);
                } else {
                    binding.scAnalysis.setChecked(true);
                }
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_analysis:
                // Checked means personalized consent: the flag is stored and the SDK status set
                // without showing any form.
                if (isChecked) {
                    CacheStore.setGdprShown(true);
                    ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
                } else {
                    // Unchecking does not change the status itself; the outcome comes from the
                    // form callbacks in setupConsent, and onConsentFormError falls back to
                    // non-personalized if the switch is still off.
                    consentManager.showConsentForm(AnalysisAndAdvertisingActivity.this);
                }
                break;
        }
    }

    private void setupConsent() {
        //Consent
        consentManager = new ConsentHelper();
        consentManager.setUpdateListener(new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // This callback only logs; when needsConsent reports false it returns before
                // logging the status.
                boolean isRequestLocationInEeaOrUnknown = ConsentHelper.needsConsent(getApplicationContext());
                Logger.debug(TAG, "isRequestLocationInEeaOrUnknown===========" + isRequestLocationInEeaOrUnknown);
                if (!isRequestLocationInEeaOrUnknown)
                    return;
                Logger.debug(TAG, "onConsentInfoUpdated===========" + consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {
                Logger.debug(TAG, "onFailedToUpdateConsentInfo===========" + s);
            }
        });

        consentManager.setFormListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                Logger.debug(TAG, "onConsentFormLoaded===========");
                // The form is shown as soon as it finishes loading; a null form is skipped.
                if(consentManager.getConsentForm()!=null)
                    consentManager.getConsentForm().show();
            }
            @Override
            public void onConsentFormOpened() {
                Logger.debug(TAG, "onConsentFormOpened===========");
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Logger.debug(TAG, "onConsentFormClosed===========" + consentStatus + userPrefersAdFree);
                // Example: the user turns the switch off, the form opens and they pick
                // personalized; the flag is stored as true and the switch goes back on, which runs
                // onCheckedChanged again and sets PERSONALIZED once more.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    CacheStore.setGdprShown(true);
                    binding.scAnalysis.setChecked(true);
                }
                // When the form was opened by unchecking, the switch is already off, so
                // setChecked(false) fires no second callback.
                if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    CacheStore.setGdprShown(false);
                    binding.scAnalysis.setChecked(false);
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                Logger.debug(TAG, "onConsentFormError===========" + errorDescription);
                // If the form fails while the switch is off, the off choice is applied directly:
                // the flag is cleared and the SDK set to non-personalized.
                if (!binding.scAnalysis.isChecked()) {
                    CacheStore.setGdprShown(false);
                    ConsentInformation.getInstance(AnalysisAndAdvertisingActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                }
            }
        });
        // Issued after both listeners are set, so the request starts with its callbacks already in
        // place.
        consentManager.requestConsentInfo(this);

    }
    /**
     * Created in setupConsent and used by the switch callback and the form listener.
     */
    private ConsentHelper consentManager;
}
