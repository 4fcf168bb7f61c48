package com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (EmptyChecker.isNotNull(view)) {
                        view.onRequestStart();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver() {

                    @Override
                    public void onSuccess(Object resp) {
                        handleOpenResult((CashOpenResponse) resp);
                    }

                    @Override
                    public void handleError() {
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
