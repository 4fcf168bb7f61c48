/*
 * Declares the paired view and presenter interfaces for the coin exchange screen. The presenter
 * loads history, rules, offers and balance, and the view is told the coin count through showCoins.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.contract;

import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.network.model.CashListResponse;

public interface CoinExchangeContract extends PresenterContract {

    interface CoinExchangeView extends PresenterContract.Presenter<CoinExchangePresenter> {
        void showCoins(int coins);
    }

    interface CoinExchangePresenter extends PresenterContract.ContextView {
        void loadCoinHistory();
        void loadCoinRules();
        void loadCoinOffers();
        /**
         * Takes an already fetched cash list instead of fetching one itself.
         */
        void loadCoin(CashListResponse variants);
        void loadCoinBalance();
    }
}
