/*
 * Checks two shared screens. The web view activity loads the URL from its "url" extra and passes
 * any download on to another app as a VIEW intent. The network dialog shows a support address and
 * runs the callback set on it when its button closes it. Robolectric shadows report what was
 * loaded or started, so no real browser or page is needed.
 */
package com.garvotec.ruby.day.free.daily.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CoreBaseScreensTest {

    @Test
    public void webViewActivityOpensThePageAndHandsDownloadsOn() {
        // The shadow web view only records the URL it is given, so nothing is fetched from this
        // address.
        String url = "http://127.0.0.1:1/view/home";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();

        WebView webView = activity.findViewById(R.id.load_webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());

        // Calls the download listener the activity set on its web view. The test expects a VIEW
        // intent for the file's URL rather than a download inside the app.
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1:1/app.apk", "", "", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:1/app.apk"), view.getData());
    }

    @Test
    public void networkDialogShowsTheSupportAddressAndRunsItsCallbackOnClose() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(activity.getSupportFragmentManager());
        // A one-element array lets the lambda set a flag that the test reads afterwards.
        boolean[] called = {false};
        dialog.setCallback(() -> called[0] = true);
        // showNow commits the fragment at once, and idling runs the work it posts so the dialog is
        // showing.
        dialog.showNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("support@helpdesk.example",
                ((TextView) dialog.getDialog().findViewById(R.id.email_txt)).getText().toString());

        // The close button must both dismiss the dialog and run the callback.
        dialog.getDialog().findViewById(R.id.btn_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(called[0]);
    }
}
