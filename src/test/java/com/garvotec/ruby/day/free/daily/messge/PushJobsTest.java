/*
 * Checks that a Firebase push with a JSON "content" extra becomes the notification chosen by its
 * "a" field, and that an unknown type or content that is not JSON posts nothing. Each delivery
 * builds and starts a new instance of the messaging service with the push intent.
 */
package com.garvotec.ruby.day.free.daily.messge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.garvotec.ruby.day.free.daily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static ShadowNotificationManager notifications() {
        // Reads the notifications posted so far from the shadow of the application's
        // NotificationManager.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    private static void deliver(String content) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("content", content);
        // create() and then startCommand(0, 1) run the service's start with flags 0 and start id
        // 1, which is where the intent is handled.
        Robolectric.buildService(AppFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageBecomesTheNotificationItsTypeNames() {
        // Type 1 posts under id 4104 and type 0 under id 4097. Each title is compared with its
        // string resource.
        deliver("{\"a\":1}");
        Notification cashCrazy = notifications().getNotification(4104);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notify_cash_crazy_title),
                cashCrazy.extras.getString(Notification.EXTRA_TITLE));

        deliver("{\"a\":0}");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notify_push_title),
                notifications().getNotification(4097).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unknownOrBrokenPayloadShowsNothing() {
        // Neither delivery may post a notification or throw out of the service.
        deliver("{\"a\":7}");
        deliver("not json");
        assertEquals(0, notifications().size());
    }
}
