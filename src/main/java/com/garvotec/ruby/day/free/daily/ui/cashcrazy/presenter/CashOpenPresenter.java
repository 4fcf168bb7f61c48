package com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter;

import b.a.b.b_2;
import b.a.d.d_2;

import com.garvotec.ruby.day.free.daily.base.BasePresenter;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.network.model.CashOpenResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.WinningSkillsContract;

public class CashOpenPresenter extends BasePresenter<WinningSkillsContract.WinningSkillsView> implements WinningSkillsContract.WinningSkillsPresenter {
    public void requestCashOpen() {
        if (EmptyChecker.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.onExchange();
            view.onShare();
            return;
        }

        ApiClient.getService().getCashOpen()
                .b(b.a.i.a_2.b())
                .a((d_2<b_2>) disposable -> {
                    if (EmptyChecker.isNotNull(view)) {
                        view.onStart();
                    }
                })
                .a(b.a.a.b.a_2.a())
                .a(new ErrorHandlingObserver() {

                    @Override
                    public void onSuccess(Object resp) {
                        handleOpenResult((CashOpenResponse) resp);
                    }

                    @Override
                    public void onComplete() {
                        if (EmptyChecker.isNotNull(view)) {
                            view.onExchange();
                            view.onShare();
                        }
                    }

                    public void handleOpenResult(CashOpenResponse result) {
                        if (EmptyChecker.isNotNull(view)) {
                            if (EmptyChecker.isNotNull(result)) {
                                UserStorage.saveShareCashData(new CashWithdrawData(result.getStatus(), result.getMoney(), result.getCtId(),0L,0L));
                                UserStorage.setShareCashStatus(result.getStatus());

                                view.showSkills(result);
                            } else {
                                view.onClose();
                            }
                            view.onExchange();
                        }
                    }
                });
    }
}
