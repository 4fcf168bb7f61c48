// Stand-in for Fyber's VirtualCurrencyErrorResponse: the currency server's refusal (no server here, so never sent).
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {
    private VirtualCurrencyErrorResponse() {
    }
}
