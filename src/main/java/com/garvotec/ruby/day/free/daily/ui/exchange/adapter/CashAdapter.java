/*
 * Adapts ExchangeRewardsModel items to CoinRewardHolder rows built from ItemCoinRewardBinding. The
 * currency is handed to each holder only when the holder is created, so setCurrency must be called
 * before rows are made. Holders that already exist keep the old value. convert casts both the
 * holder and the item, so every item must be an ExchangeRewardsModel.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemCoinRewardBinding;
import com.garvotec.ruby.day.free.daily.ui.exchange.holder.CoinRewardHolder;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;

public class CashAdapter extends BaseQuickAdapter {
    private String currency;


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindCash((CoinRewardHolder) holder, (ExchangeRewardsModel) o);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createCashHolder(parent, viewType);
    }


    public CashAdapter() {
        // Starts with no data; items arrive later through the base adapter's data setters.
        super(null);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    protected CoinRewardHolder createCashHolder(ViewGroup parent, int viewType) {
        ItemCoinRewardBinding holderBaseBinding = ItemCoinRewardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        CoinRewardHolder coinRewardHolder = new CoinRewardHolder(holderBaseBinding);
        coinRewardHolder.setImageUrl(currency);
        return coinRewardHolder;
    }

    protected void bindCash(CoinRewardHolder holder, ExchangeRewardsModel item) {
        holder.setData(item);
    }


}
