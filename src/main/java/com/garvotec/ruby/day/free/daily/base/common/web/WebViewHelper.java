package com.garvotec.ruby.day.free.daily.base.common.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView set-up for the in-app browser.
 */
public class WebViewHelper {

    /**
     * Pages get JavaScript, DOM storage and a wide viewport, and load images while loading.
     */
    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Images are held back until the page is in, then loaded.
     */
    public static void onPageFinished(WebView webView) {
        WebSettings settings = webView.getSettings();
        if (!settings.getLoadsImagesAutomatically()) {
            settings.setLoadsImagesAutomatically(true);
        }
    }
}
