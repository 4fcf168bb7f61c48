// Stand-in for Google Play services' Tasks: finished tasks for the stand-in SDKs to hand back.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
