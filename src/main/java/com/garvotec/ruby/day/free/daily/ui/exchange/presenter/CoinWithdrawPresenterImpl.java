/*
 * Fetches coin withdrawal data for one withdrawal type through getCashData and hands the result to
 * the attached view. showCoins sends only wd_type and calls loadCoinHistory when the call is
 * subscribed. Results arrive on the main thread, bound to the lifecycle provider. A non-null
 * response goes to loadCoin and a null one triggers loadCoinOffers, with loadCoinRules following
 * in both cases. Errors, or a missing network while a view is attached, call loadCoinRules and
 * loadCoinBalance.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvotec.ruby.day.free.daily.base.BasePresenter;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.network.model.CashListResponse;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CoinExchangeContract.CoinExchangePresenter;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CoinExchangeContract.CoinExchangeView;

import java.util.HashMap;
import java.util.Map;

public class CoinWithdrawPresenterImpl extends BasePresenter<CoinExchangePresenter> implements CoinExchangeView {
    @Override
    public void showCoins(int wdType) {
        // Same gate as the cash presenter: the call is skipped only when a view is attached and
        // the network is unavailable.
        if (!EmptyChecker.isNotNull(this.view) || NetworkUtils.isNetworkAvailable(getContext())) {
            Map<String, Object> param = new HashMap();
            // Example: wdType 3 sends the single entry wd_type=3.
            param.put("wd_type", Integer.valueOf(wdType));
            ApiClient.getService().getCashData(param).subscribeOn(Schedulers.io()).doOnSubscribe((Consumer<Disposable>) disposable -> {
                if (EmptyChecker.isNotNull(CoinWithdrawPresenterImpl.this.view)) {
                    CoinWithdrawPresenterImpl.this.view.loadCoinHistory();
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(getLifecycleProvider().bindToLifecycle()).subscribe(new ErrorHandlingObserver() {
                @Override
                public void onNext(Object data) {
                    // The payload is cast to CashListResponse, so any other type throws
                    // ClassCastException here.
                    onCoinDataLoaded((CashListResponse) data);
                }

                @Override
                public void handleError() {
                    // The error path makes the same two view calls as the offline branch below.
                    if (EmptyChecker.isNotNull(CoinWithdrawPresenterImpl.this.view)) {
                        CoinWithdrawPresenterImpl.this.view.loadCoinRules();
                        CoinWithdrawPresenterImpl.this.view.loadCoinBalance();
                    }
                }

                public void onCoinDataLoaded(CashListResponse response) {
                    if (EmptyChecker.isNotNull(CoinWithdrawPresenterImpl.this.view)) {
                        if (EmptyChecker.isNotNull(response)) {
                            CoinWithdrawPresenterImpl.this.view.loadCoin(response);
                        } else {
                            CoinWithdrawPresenterImpl.this.view.loadCoinOffers();
                        }
                        // loadCoinRules runs after either loadCoin or loadCoinOffers.
                        CoinWithdrawPresenterImpl.this.view.loadCoinRules();
                    }
                }
            });
            return;
        }
        ((CoinExchangePresenter) this.view).loadCoinRules();
        ((CoinExchangePresenter) this.view).loadCoinBalance();
    }
}
