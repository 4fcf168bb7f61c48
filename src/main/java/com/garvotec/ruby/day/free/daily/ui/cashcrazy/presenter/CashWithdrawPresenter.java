package com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter;

import b.a.b.b_2;
import b.a.d.d_2;

import com.garvotec.ruby.day.free.daily.base.BasePresenter;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.network.model.CashPutWdResponse;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.ShareContract;

import java.util.HashMap;
import java.util.Map;

public class CashWithdrawPresenter extends BasePresenter<ShareContract.ShareView> implements ShareContract.SharePresenter {
    @Override
    public void shareInvite(String account, int ctId) {
        if (EmptyChecker.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.onWeChatShare();
            view.onMoreShare();
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("ct_id", ctId);
        info.put("account", account);
        ApiClient.getService().putCashWd(info)
                .b(b.a.i.a_2.b())
                .a((d_2<b_2>) disposable -> {
                    if (EmptyChecker.isNotNull(view)) {
                        view.onCopyCode();
                    }
                })
                .a(b.a.a.b.a_2.a())
                .a(getLifecycleProvider().w())
                .a(new ErrorHandlingObserver() {

                    @Override
                    public void onSuccess(Object resp) {
                        handleWithdrawResult((CashPutWdResponse) resp);
                    }

                    @Override
                    public void onComplete() {
                        if (EmptyChecker.isNotNull(view)) {
                            view.onWeChatShare();
                            view.onMoreShare();
                        }
                    }

                    public void handleWithdrawResult(CashPutWdResponse result) {
                        if (EmptyChecker.isNotNull(view)) {
                            if (EmptyChecker.isNotNull(result)) {
                                view.showInviteInfo(result);
                            } else {
                                view.onPosterSave();
                            }
                            view.onWeChatShare();
                        }
                    }
                });
    }
}
