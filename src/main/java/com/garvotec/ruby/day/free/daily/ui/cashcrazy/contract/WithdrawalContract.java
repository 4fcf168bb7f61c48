/*
 * Defines the view and presenter pair for a withdrawal list: the presenter's loadPage takes an int
 * type, and the view shows a CashWdResponse and has loading, refresh and retry hooks.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract;

import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.network.model.CashWdResponse;

public interface WithdrawalContract extends PresenterContract {
    interface WithdrawalPresenter extends Presenter<WithdrawalView> {
        void loadPage(int type);
    }

    interface WithdrawalView extends ContextView {
        void showLoading();

        void showResult(CashWdResponse allListResponse);

        void hideLoading();

        void onRefresh();

        void onRetry();
    }
}
