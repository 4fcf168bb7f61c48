/*
 * Opens the user's mail app on a new message to the support address, with the given subject.
 */
package com.garvotec.ruby.day.free.daily.base.common.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a mail to the support address with the given subject.
 */
public class FeedbackHelper {
    private static final String SUPPORT_EMAIL = "support@helpdesk.example";

    public static void sendFeedback(Activity activity, String subject) {
        // A null activity is ignored quietly.
        if (activity == null) {
            return;
        }
        // SENDTO with a mailto URI lets only mail apps answer.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Without a mail app, nothing opens and the caller sees no error.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
