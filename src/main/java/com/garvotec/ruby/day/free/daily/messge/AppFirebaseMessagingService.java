/*
 * Receives Firebase Cloud Messaging messages and hands each one, together with the application
 * context, to the shared PushNotificationHandler, which decides what to show.
 */
package com.garvotec.ruby.day.free.daily.messge;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * MessagingService
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // notification logic
        PushNotificationHandler.getInstance().handleMessage(MoneyApplication.getAppContext(), remoteMessage);
    }
}
