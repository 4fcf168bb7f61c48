package com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvotec.ruby.day.free.daily.base.BasePresenter;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeListResponse;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.AssistContract;

import java.util.HashMap;
import java.util.Map;

public class CashInviteePresenter extends BasePresenter<AssistContract.AssistView> implements AssistContract.AssistPresenter {
    @Override
    public void loadPage(int ctId) {
        if (EmptyChecker.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.hideLoading();
            view.onRefresh();
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("ct_id", ctId);
        ApiClient.getService().putCashInvitee(info)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (EmptyChecker.isNotNull(view)) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new ErrorHandlingObserver() {

                    @Override
                    public void onSuccess(Object resp) {
                        handleInviteeResult((CashInviteeListResponse) resp);
                    }

                    @Override
                    public void handleError() {
                        if (EmptyChecker.isNotNull(view)) {
                            view.hideLoading();
                            view.onRefresh();
                        }
                    }

                    public void handleInviteeResult(CashInviteeListResponse result) {
                        if (EmptyChecker.isNotNull(view)) {
                            if (EmptyChecker.isNotNull(result)) {
                                view.showResult(result);
                            } else {
                                view.onRetry();
                            }
                            view.hideLoading();
                        }
                    }
                });
    }
}
