/*
 * Turns Firebase push messages into local notifications and, when a notification is opened, into
 * in-app navigation. Both paths read the same "content" JSON, parse it with Gson into a
 * PushPayload and branch on its type code. Incoming data messages go through handleMessage, while
 * handleNotificationExtras reads the extras bundle passed to an activity. Any parse or runtime
 * failure is swallowed, so a bad payload does nothing.
 */
package com.garvotec.ruby.day.free.daily.messge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.utils.notify.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushNotificationHandler {

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from both creating one.
     */
    public static PushNotificationHandler getInstance() {
        if (instance == null) {
            synchronized (PushNotificationHandler.class) {
                if (instance == null) {
                    instance = new PushNotificationHandler();
                }
            }
        }
        return instance;
    }

    private static PushNotificationHandler instance;

    /**
     * Subscribes this device to a topic named by the token string; any exception from Firebase is
     * dropped.
     */
    public void reportToken(String newToken) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(newToken);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns without doing anything when the context is null or the message has no data pairs.
     */
    public void handleMessage(Context context, RemoteMessage message) {
        if (context != null) {
            Map<String, String> messageDataMap = message.getData();
            if (messageDataMap != null && messageDataMap.size() > 0) {
                try {
                    // If the "content" key is missing, dataJson is null; Gson then returns null
                    // for it and the check below returns early.
                    String dataJson = messageDataMap.get("content");

                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<PushPayload>() {
                    }.getType();
                    PushPayload payload = gson.fromJson(dataJson, type);

                    if (payload == null) {
                        return;
                    }
                    // Type 1 posts the cash crazy notification with id 4104 and type 0 posts the
                    // general one with id 4097; any other type is ignored.
                    if (payload.getType() == 1) {
                        NotificationHelper.showCashCrazyNotification(4104);
                    }
                    else if (payload.getType() == 0) {
                        NotificationHelper.showNotification(4097);
                    }
                } catch (Exception ignore) {
                    // do nothing.
                }
            }
        }
    }

    /**
     * Reads the same "content" JSON from the extras: type 1 opens the cash crazy screen in the
     * given activity, type 2 (the free slot spin notification) the slot machine.
     */
    public void handleNotificationExtras(FragmentActivity activity, Bundle bundle) {
        try {
            if (bundle == null) {
                return;
            }
            // Same key as in handleMessage, so a payload keeps its type code from the push through
            // to the opened screen.
            String dataJson = bundle.getString("content");

            Gson gson = new Gson();
            java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<PushPayload>() {
            }.getType();
            PushPayload payload = gson.fromJson(dataJson, type);

            if (payload == null) {
                return;
            }
            // Type 0 has no branch here, so opening a general notification triggers no navigation
            // from this method.
            if (payload.getType() == 1) {
                CashCrazyLauncher.openCashCrazy(activity);
            } else if (payload.getType() == 2) {
                // HomeFragment opens the slot machine on this event.
                EventBus.getDefault().post("EVENT_NOTIFY_SLOT");
            }

        } catch (Exception ignore) {
            // do nothing.
        }
    }

}
