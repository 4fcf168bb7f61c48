package com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (EmptyChecker.isNotNull(view)) {
                        view.onCopyCode();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new ErrorHandlingObserver() {

                    @Override
                    public void onSuccess(Object resp) {
                        handleWithdrawResult((CashPutWdResponse) resp);
                    }

                    @Override
                    public void handleError() {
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
