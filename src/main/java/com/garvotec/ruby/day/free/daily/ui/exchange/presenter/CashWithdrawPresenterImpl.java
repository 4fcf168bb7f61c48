/*
 * Submits a withdrawal through ApiClient's putCashData and sends the outcome to the attached view.
 * showItem builds the request map and calls view.loadCash when the call is subscribed. Results
 * arrive on the Android main thread, bound to the lifecycle provider. A non-null response applies
 * its rewards and goes to loadRewards, a null one triggers loadHistory, and coins reload in both
 * cases. Errors, or a missing network while a view is attached, reload coins and gift cards
 * instead.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvotec.ruby.day.free.daily.base.BasePresenter;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.network.model.DataResponse;
import com.garvotec.ruby.day.free.daily.network.model.WithRewardResponse;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CashExchangeContract.CashExchangePresenter;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CashExchangeContract.CashExchangeView;

import java.util.HashMap;
import java.util.Map;

public class CashWithdrawPresenterImpl extends BasePresenter<CashExchangePresenter> implements CashExchangeView {
    @Override
    public void showItem(int wdType, String account, double amount, int coinWdCost, int coinWdType) {
        // The request goes out when no view is attached or the network is available; only an
        // attached view with no network falls through to the offline path at the end.
        if (!EmptyChecker.isNotNull(this.view) || NetworkUtils.isNetworkAvailable(getContext())) {
            // Example: wdType 1 with an account and amount 5.0 sends three keys, while wdType 2
            // adds the two coin keys for five.
            Map<String, Object> param = new HashMap();
            param.put("wd_type", Integer.valueOf(wdType));
            param.put("account", account);
            param.put("amount", Double.valueOf(amount));
            if (wdType == 2) {
                // wd_type 2 also sends the coin cost and coin type
                param.put("coin_wd_cost", Integer.valueOf(coinWdCost));
                param.put("coin_wd_type", Integer.valueOf(coinWdType));
            }
            // The I/O scheduler runs the network call, observeOn moves results to the main thread
            // so the view is called there, and bindToLifecycle ends the stream with the lifecycle
            // provider.
            ApiClient.getService().putCashData(param).subscribeOn(Schedulers.io()).doOnSubscribe((Consumer<Disposable>) disposable -> {
                // Runs when the chain is subscribed, so loadCash is called ahead of any result.
                if (EmptyChecker.isNotNull(CashWithdrawPresenterImpl.this.view)) {
                    CashWithdrawPresenterImpl.this.view.loadCash();
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(getLifecycleProvider().bindToLifecycle()).subscribe(new ErrorHandlingObserver() {
                @Override
                public void onNext(Object data) {
                    // The payload is cast to DataResponse, so any other type throws
                    // ClassCastException here.
                    onCashResult((DataResponse) data);
                }

                @Override
                public void handleError() {
                    // On the error path the view reloads coins and gift cards, the same two calls
                    // the offline branch makes.
                    if (EmptyChecker.isNotNull(CashWithdrawPresenterImpl.this.view)) {
                        CashWithdrawPresenterImpl.this.view.loadCoins();
                        CashWithdrawPresenterImpl.this.view.loadGiftCards();
                    }
                }

                public void onCashResult(DataResponse<WithRewardResponse> response) {
                    // Each view call is guarded because the view may be gone by the time the
                    // response arrives.
                    if (EmptyChecker.isNotNull(CashWithdrawPresenterImpl.this.view)) {
                        if (EmptyChecker.isNotNull(response)) {
                            // applyRewards runs on the payload before loadRewards receives the
                            // whole response; a null payload skips it but still reaches
                            // loadRewards.
                            if (response.getData() != null) {
                                response.getData().applyRewards();
                            }
                            CashWithdrawPresenterImpl.this.view.loadRewards(response);
                        } else {
                            CashWithdrawPresenterImpl.this.view.loadHistory();
                        }
                        // Coins reload after both the rewards branch and the history branch.
                        CashWithdrawPresenterImpl.this.view.loadCoins();
                    }
                }
            });
            // Returning here keeps the offline calls below from running once a request has
            // started.
            return;
        }
        ((CashExchangePresenter) this.view).loadCoins();
        ((CashExchangePresenter) this.view).loadGiftCards();
    }
}
