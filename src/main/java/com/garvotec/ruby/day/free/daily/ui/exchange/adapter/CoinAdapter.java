/*
 * Adapts ExchangeAmount items to CashRewardHolder rows inflated from ItemCashRewardBinding. Unlike
 * the other adapters here, it takes its list in the constructor. convert casts both the holder and
 * the item, so every item must be an ExchangeAmount, and holder creation must keep returning
 * CashRewardHolder.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemCashRewardBinding;
import com.garvotec.ruby.day.free.daily.ui.exchange.holder.CashRewardHolder;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeAmount;

import java.util.List;

public class CoinAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindCoin((CashRewardHolder) holder, (ExchangeAmount) o);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createCoinHolder(parent, viewType);
    }


    public CoinAdapter(List data) {
        super(data);
    }

    protected CashRewardHolder createCoinHolder(ViewGroup parent, int viewType) {
        ItemCashRewardBinding holderBaseBinding = ItemCashRewardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CashRewardHolder(holderBaseBinding);
    }

    protected void bindCoin(CashRewardHolder holder, ExchangeAmount item) {
        holder.setData(item);
    }


}
