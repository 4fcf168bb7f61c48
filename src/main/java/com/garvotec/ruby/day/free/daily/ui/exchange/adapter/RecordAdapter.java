/*
 * Adapts CashModel withdrawal records to CashRecordHolder rows built from ItemCashRecordBinding.
 * RewardsFragment creates a new one per render and binds it to its header recycler. convert casts
 * both the holder and the item, so the data must hold only CashModel objects. It starts empty,
 * with setNewData supplying the records.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemCashRecordBinding;
import com.garvotec.ruby.day.free.daily.network.model.CashModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.holder.CashRecordHolder;

public class RecordAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindRecord((CashRecordHolder) holder, (CashModel) o);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    public RecordAdapter() {
        super(null);
    }

    protected CashRecordHolder createRecordHolder(ViewGroup parent, int viewType) {
        ItemCashRecordBinding itemCoinListBinding = ItemCashRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CashRecordHolder(itemCoinListBinding);
    }

    protected void bindRecord(CashRecordHolder holder, CashModel item) {
        holder.setData(item);
    }
}
