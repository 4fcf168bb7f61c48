/*
 * Pairs a presenter that adds no methods to the base Presenter with a view that shows a
 * CashOpenResponse and handles request-start, exchange, share and close actions.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract;

import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.network.model.CashOpenResponse;

public interface WinningSkillsContract extends PresenterContract {

    interface WinningSkillsPresenter extends Presenter<WinningSkillsView> {

    }

    interface WinningSkillsView extends ContextView {

        void showSkills(CashOpenResponse cashOpenResponse);

        void onRequestStart();

        void onExchange();

        void onShare();

        void onClose();
    }

}
