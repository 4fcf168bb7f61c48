/*
 * Binds a flat list of daily coin entries. Each row gets a CoinHolder built from the item layout
 * binding, and convert casts the untyped item to DailyCoinEntry and hands it to the holder's bind,
 * so every data item must be a DailyCoinEntry instance.
 */
package com.garvotec.ruby.day.free.daily.ui.daily.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.garvotec.ruby.day.free.daily.databinding.ItemDailyCoinBinding;
import com.garvotec.ruby.day.free.daily.model.DailyCoinEntry;

public class CoinAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public CoinAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The cast holds because onCreateDefViewHolder returns the CoinHolder built by
        // createCoinHolder.
        CoinHolder rateHolder = (CoinHolder) holder;
        bindCoinItem(rateHolder, (DailyCoinEntry) item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createCoinHolder(parent, viewType);
    }

    protected CoinHolder createCoinHolder(ViewGroup parent, int viewType) {
        ItemDailyCoinBinding binding = ItemDailyCoinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        CoinHolder vh = new CoinHolder(binding);
        vh.setIsRecyclable(false);
        return vh;
    }

    protected void bindCoinItem(CoinHolder holder, DailyCoinEntry entry) {
        holder.bind(entry);
    }
}
