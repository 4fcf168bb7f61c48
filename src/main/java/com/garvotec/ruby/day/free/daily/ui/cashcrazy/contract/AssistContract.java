/*
 * Defines the view and presenter pair for an invitee list: the presenter's loadPage takes an int
 * type, and the view shows a CashInviteeListResponse and has loading, refresh and retry hooks.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract;

import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeListResponse;

public interface AssistContract extends PresenterContract {
    interface AssistPresenter extends Presenter<AssistView> {
        void loadPage(int type);
    }

    interface AssistView extends ContextView {
        void showLoading();

        void showResult(CashInviteeListResponse inviteeResponse);

        void hideLoading();

        void onRefresh();

        void onRetry();
    }
}
