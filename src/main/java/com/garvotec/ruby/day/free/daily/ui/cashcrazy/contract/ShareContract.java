/*
 * Pairs a presenter that sends a share invite, given a package name and a share id, with a view
 * that shows a CashPutWdResponse and handles four share actions, from copying a code to saving a
 * poster.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract;

import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.network.model.CashPutWdResponse;

public interface ShareContract extends PresenterContract {

    interface SharePresenter extends Presenter<ShareView> {

        void shareInvite(String packageName, int shareId);
    }

    interface ShareView extends ContextView {

        void showInviteInfo(CashPutWdResponse withdrawalResponse);

        void onCopyCode();

        void onWeChatShare();

        void onMoreShare();

        void onPosterSave();
    }

}
