// Stand-in for Fyber's OfferWallRequester: with no offer server here, the offer wall is not available.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRequestError(RequestError.UNABLE_TO_REQUEST_ADS));
    }
}
