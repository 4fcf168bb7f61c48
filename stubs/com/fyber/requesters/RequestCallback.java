// Stand-in for Fyber's RequestCallback: the outcome of an offer-wall request.
package com.fyber.requesters;

import android.content.Intent;

public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onRequestError(RequestError error);
}
