package com.garvotec.ruby.day.free.daily.base.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;

import java.lang.ref.WeakReference;

/**
 * Hands download links to an external viewer instead of downloading in the WebView.
 */
public class ActivityDownloadListener implements DownloadListener {

    /**
     * Held weakly so that the WebView's listener does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef;

    public ActivityDownloadListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = activityRef.get();
        // If the activity is already gone, the download is ignored.
        if (EmptyChecker.isNull(activity)) {
            return;
        }
        Uri downloadUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can view this link; the download is ignored.
        }
    }
}
