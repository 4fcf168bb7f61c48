// Stand-in for Firebase Cloud Messaging (a remote push service that is not here): topic subscriptions complete at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    /** A test sets this to make subscriptions fail. */
    public static boolean fail;

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return fail ? Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")) : Tasks.forResult(null);
    }
}
