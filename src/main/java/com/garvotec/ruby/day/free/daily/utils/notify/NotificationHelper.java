/*
 * Posts every app notification through one private path. Each public method picks an id, a title,
 * a text and an optional JSON payload. builder attaches a tap intent for the app's launcher
 * activity, and manager registers the channel before each post. Posting again under an id replaces
 * the earlier notification. The id is also the PendingIntent request code, so each id keeps its
 * own extras. showForeground is the exception: it posts an ongoing notification and, when called
 * from a service, promotes that service.
 */
package com.garvotec.ruby.day.free.daily.utils.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;

import java.util.Locale;

/**
 * The app's notifications. Each id keeps one notification; tapping one opens the app's launcher
 * screen, which reads the "content" extra of a Cash Crazy notification.
 */
public class NotificationHelper {

    /**
     * builder posts to this channel and manager registers it, and both read this one field, so a
     * post always goes to a channel that has been created.
     */
    public static String channelId = "daily_rewards";

    /**
     * 4097 push reminder, 4098 scratch cards ready, 4099 free slot spin, 4102 daily coins waiting.
     */
    public static void showNotification(int id) {
        int title;
        int text;
        // Any id not listed, not only 4097, gets the push reminder texts.
        switch (id) {
            case 4098:
                title = R.string.notify_scratch_title;
                text = R.string.notify_scratch_text;
                break;
            case 4099:
                title = R.string.notify_slot_title;
                text = R.string.notify_slot_text;
                break;
            case 4102:
                title = R.string.notify_daily_title;
                text = R.string.notify_daily_text;
                break;
            default:
                title = R.string.notify_push_title;
                text = R.string.notify_push_text;
                break;
        }
        Context context = MoneyApplication.getAppContext();
        // The free-spin notification opens the slot machine (PushNotificationHandler, type 2).
        show(context, id, context.getString(title), context.getString(text), id == 4099 ? "{\"a\":2}" : null);
    }

    public static void showCashCrazyNotification(int id) {
        Context context = MoneyApplication.getAppContext();
        show(context, id, context.getString(R.string.notify_cash_crazy_title),
                context.getString(R.string.notify_cash_crazy_text), "{\"a\":1}");
    }

    public static void showCashNotification(String title, String content, float money) {
        Context context = MoneyApplication.getAppContext();
        // The id is fixed at 4105, so a new cash notification replaces the last one; Locale.US
        // keeps a dot decimal, so 1.5f appends " $1.50" to the content.
        show(context, 4105, title, content + String.format(Locale.US, " $%.2f", money), null);
    }

    /**
     * Started from a service, the notification puts that service in the foreground.
     */
    public static void showForeground(Context context, String channelId) {
        // manager() creates the channel, which startForeground needs on Android 8 and later.
        NotificationManager manager = manager(context);
        // Ongoing keeps the user from swiping the notification away; id 4103 serves both the
        // foreground start and the plain post.
        NotificationCompat.Builder builder = builder(context, 4103, context.getString(R.string.app_name),
                context.getString(R.string.notify_keep_text), null).setOngoing(true);
        // Only a Service can be promoted; any other context gets an ordinary post under the same
        // id.
        if (context instanceof Service) {
            ((Service) context).startForeground(4103, builder.build());
        } else {
            manager.notify(4103, builder.build());
        }
    }

    private static void show(Context context, int id, String title, String text, String content) {
        // Auto-cancel removes the notification once it is tapped.
        manager(context).notify(id, builder(context, id, title, text, content).setAutoCancel(true).build());
    }

    private static NotificationCompat.Builder builder(Context context, int id, String title, String text, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text);
        // The launch intent is null when the package has no launcher activity, and the
        // notification is then posted with no tap action.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // A null payload is stored as a null extra, so the launcher screen finds no content
            // for ordinary notifications.
            intent.putExtra("content", content);
            // The notification id is the request code, so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras when the same id is posted again.
            // FLAG_IMMUTABLE keeps whoever fires the intent from changing them.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }

    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (API 26); the platform lets the same channel id be
        // created again and keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }
}
