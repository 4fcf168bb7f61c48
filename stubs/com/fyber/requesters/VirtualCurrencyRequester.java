// Stand-in for Fyber's VirtualCurrencyRequester: currency is earned only when a test has set it.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {
    private static double earned;
    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    /** A test's own call: coins earned since the last request, reported (once) by the next one. */
    public static void setDeltaOfCoins(double coins) {
        earned = coins;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    public void request(Context context) {
        final double delta = earned;
        earned = 0;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new VirtualCurrencyResponse(delta)));
    }
}
