/*
 * Starts a plain-text share from an activity and returns without doing anything when the activity
 * is null.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {
    /**
     * Shares plain text through the system chooser.
     */
    public static void share(Activity activity, String title, String text) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows the app picker on every share, with the title as its heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
