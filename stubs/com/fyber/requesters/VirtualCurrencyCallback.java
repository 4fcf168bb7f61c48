// Stand-in for Fyber's VirtualCurrencyCallback: the outcome of a currency request.
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback {
    void onSuccess(VirtualCurrencyResponse response);

    void onError(VirtualCurrencyErrorResponse errorResponse);

    void onRequestError(RequestError error);
}
