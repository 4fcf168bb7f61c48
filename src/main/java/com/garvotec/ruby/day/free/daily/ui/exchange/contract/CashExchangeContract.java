/*
 * Declares the paired view and presenter interfaces for the cash exchange screen, both nested in
 * one contract that extends PresenterContract. The view receives items through showItem, and the
 * presenter exposes separate loaders for cash, gift cards, rewards, history and coins.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.contract;

import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.network.model.DataResponse;
import com.garvotec.ruby.day.free.daily.network.model.WithRewardResponse;

public interface CashExchangeContract extends PresenterContract {

    interface CashExchangeView extends PresenterContract.Presenter<CashExchangePresenter> {
        /**
         * One call per item; viewType lets the view pick a layout for that item.
         */
        void showItem(int viewType, String title, double money, int cash, int itemCount);
    }

    interface CashExchangePresenter extends PresenterContract.ContextView {
        void loadCash();
        void loadGiftCards();
        /**
         * Unlike the other loaders, this one takes a response that was already fetched.
         */
        void loadRewards(DataResponse<WithRewardResponse> result);
        void loadHistory();
        void loadCoins();
    }
}
