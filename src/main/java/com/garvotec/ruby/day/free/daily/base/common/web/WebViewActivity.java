/*
 * Displays the page whose URL arrives in the "url" intent extra inside a WebView. It adds a
 * progress strip across the top, full-screen custom views for video, and back-key navigation
 * through page history. initData reads the extra and initView loads it, so a page loads only if
 * url is set before initView runs. The chrome client swaps views between webViewContent and
 * fullScreenContent and records the shown view in customView, which onKeyDown also checks.
 * Downloads go to an external viewer, certificate errors cancel the load, and onDestroy tears the
 * WebView down.
 */
package com.garvotec.ruby.day.free.daily.base.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.databinding.WebViewBinding;
import com.facebook.CallbackManager;

public class WebViewActivity extends BaseActivity<WebViewBinding> {

    /**
     * Extra key written by start and startForResult and read back in initData.
     */
    private static String urlKey = "url";
    private String url;

    private View customView;
    private CallbackManager callbackManager;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Measured width of the progress layout in pixels; it stays 0 until the first pre-draw, and
     * onProgressChanged uses a fixed width while it is 0.
     */
    private int pageWidth = 0;
    private boolean widthMeasured = false;
    private WebChromeClient chromeClient;
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(urlKey, url);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(urlKey, url);
        // 10089 is the request code the calling activity receives in its own onActivityResult.
        activity.startActivityForResult(intent, 10089);
    }

    private String errorDescription;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_webview;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Created here and used for every result in onActivityResult, so no result may arrive
        // before initView has run.
        callbackManager = CallbackManager.Factory.create();
        binding.loadProgressLayout.setVisibility(View.VISIBLE);
        // Returning true lets each draw proceed; the width is captured once, on the first pre-draw
        // after layout, and later calls do nothing.
        binding.loadProgressLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!widthMeasured) {
                    pageWidth = binding.loadProgressLayout.getMeasuredWidth();
                    widthMeasured = true;
                }
                return true;
            }
        });
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebViewHelper.setup(binding.webView);
        if (!EmptyChecker.isBlank(url)) {
            binding.webView.loadUrl(url);
        }
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!EmptyChecker.isNull(binding.loadProgressBar)
                        && !EmptyChecker.isNull(binding.loadProgressLayout)) {
                    ViewGroup.LayoutParams params = binding.loadProgressBar.getLayoutParams();
                    // Progress 100 hides the whole strip; any lower value shows it again, so a new
                    // page load brings it back.
                    if (newProgress == 100) {
                        binding.loadProgressLayout.setVisibility(View.GONE);
                    } else {
                        binding.loadProgressLayout.setVisibility(View.VISIBLE);
                        // Bar width follows the load progress across the measured layout width
                        if (pageWidth != 0 && newProgress != 0) {
                            // Multiplying before dividing keeps integer precision: with pageWidth
                            // 1080 and progress 45 the width is 1080*45/100 = 486 pixels.
                            params.width = pageWidth * newProgress / 100;
                        } else {
                            // Before the width is known, or at progress 0, the bar gets a fixed
                            // width of 100 pixels.
                            params.width = 100;
                        }
                        binding.loadProgressBar.setLayoutParams(params);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is shown at a time; a second request is declined at once by
                // reporting it hidden through its own callback.
                if (!EmptyChecker.isNull(customView)) {
                    callback.onCustomViewHidden();
                } else {
                    // The view and its callback are kept so that onHideCustomView and the back key
                    // can later undo this swap.
                    binding.fullScreenContent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    binding.webViewContent.setVisibility(View.GONE);
                    binding.fullScreenContent.setVisibility(View.VISIBLE);
                    binding.fullScreenContent.bringToFront();
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // The page container is shown again even when no custom view is recorded.
                binding.webViewContent.setVisibility(View.VISIBLE);
                if (EmptyChecker.isNull(customView)) {
                    return;
                }
                customView.setVisibility(View.GONE);
                binding.fullScreenContent.removeView(customView);
                // Clearing customView lets onShowCustomView accept the next request and stops
                // onKeyDown from treating back as leaving full screen.
                customView = null;
                binding.fullScreenContent.setVisibility(View.GONE);
                // Any exception from the WebView's callback is swallowed so that hiding always
                // completes.
                try {
                    if (!EmptyChecker.isNull(customViewCallback)) {
                        customViewCallback.onCustomViewHidden();
                    }
                } catch (Throwable t) {
                }
            }
        };
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Pages with certificate errors are not loaded
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorDescription = failingUrl;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
                errorDescription = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Errors from the page-finished work are caught and ignored, so they cannot end
                // the activity.
                try {
                    super.onPageFinished(view, url);
                    WebViewHelper.onPageFinished(view);
                } catch (Throwable e) {
                }
            }
        });
        // The listener holds this activity weakly and opens download links with an ACTION_VIEW
        // intent.
        binding.webView.setDownloadListener(new ActivityDownloadListener(this));
        // CookieManager is a process-wide singleton, so this setting applies to every WebView in
        // the app.
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra(urlKey);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (EmptyChecker.isNull(data)) {
            }
        }

        // Every result is forwarded to the Facebook CallbackManager so its login or share
        // callbacks can complete, then to the base class.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key presses are handled here, and each one is consumed; every other key goes
        // to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back leaves full screen first, then walks the page history, then closes
                    if (!EmptyChecker.isNull(customView)) {
                        chromeClient.onHideCustomView();
                        return true;
                    }
                    if (!EmptyChecker.isNull(binding.webView)
                            && binding.webView.canGoBack()) {
                        binding.webView.goBack();
                        return true;
                    } else {
                        finish();
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is detached first, then blanked with empty HTML, stopped, stripped of
            // JavaScript and history, and destroyed. All of this sits in one try, so a failure
            // skips the remaining steps without stopping onDestroy.
            binding.webViewContent.removeView(binding.webView);
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearHistory();
            binding.webView.clearView();
            binding.webView.removeAllViews();
            binding.webView.destroy();
        } catch (Throwable ex) {
        }
        // The full-screen view and its callback are dropped so they do not outlive the activity.
        customView = null;
        customViewCallback = null;

        super.onDestroy();
    }
}
