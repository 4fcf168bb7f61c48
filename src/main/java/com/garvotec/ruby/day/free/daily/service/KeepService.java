/*
 * Runs as a started, unbindable service that AppJobService's hourly job launches when it is not
 * running. On Android O and later it is launched with startForegroundService and then enters the
 * foreground in onCreate. When the app's task is removed, it releases the MoPub initializer and
 * starts itself again.
 */
package com.garvotec.ruby.day.free.daily.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.utils.notify.NotificationHelper;

public class KeepService extends Service {
    public KeepService() {
    }

    public static void startKeepService(Context context) {
        // Any exception from starting the service is swallowed, so a refused start leaves the
        // caller running without the service.
        try {
            Intent intent = new Intent(context, KeepService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the service puts itself in the foreground on creation, to match the
            // startForegroundService call in startKeepService.
            NotificationHelper.showForeground(this, NotificationHelper.channelId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        MopubInitializer.release();

        // Starting again right after the task is removed keeps the service running once the user
        // clears the app's task.
        startKeepService(this);
    }
}
