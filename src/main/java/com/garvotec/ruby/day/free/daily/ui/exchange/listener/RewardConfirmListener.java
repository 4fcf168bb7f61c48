package com.garvotec.ruby.day.free.daily.ui.exchange.listener;

import com.garvotec.ruby.day.free.daily.ui.exchange.callback.AccountCallback;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;

/**
 * Receives the card tapped in a reward group together with the group's title (e.g. "Amazon").
 * RewardGroupHolder reports through AccountCallback, so that call is passed on here.
 */
public interface RewardConfirmListener extends AccountCallback {
    void onConfirmListener(ExchangeRewardsModel model, String currency);

    @Override
    default void onAccountChosen(ExchangeRewardsModel exchangeRewardsModel, String account) {
        onConfirmListener(exchangeRewardsModel, account);
    }
}
