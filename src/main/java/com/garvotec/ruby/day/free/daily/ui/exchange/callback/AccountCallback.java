/*
 * Callback that reports a chosen account string together with its exchange rewards model.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.callback;

import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;

public interface AccountCallback {
    void onAccountChosen(ExchangeRewardsModel exchangeRewardsModel, String account);
}
