/*
 * Renders each DailyTask row as a container for a nested vertical list of daily coin entries, and
 * forwards taps in that nested list to one listener set on this adapter. Every bind builds a new
 * inner CoinAdapter with a header and fills it from the DailyCoinsConfig singleton. Because the
 * DailyTask item is never read, every outer row shows the same entries.
 */
package com.garvotec.ruby.day.free.daily.ui.daily.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.DailyCoinEntry;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.ui.daily.DailyTask;

import java.util.ArrayList;
import java.util.List;

public class CoinGroupAdapter extends BaseQuickAdapter<DailyTask, BaseViewHolder> {

    private OnItemClickListener itemClickListener;

    public CoinGroupAdapter(int layoutResId, List<DailyTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTask item) {

        // Reloaded on every bind, and the same list object is later passed to the click listener.
        ArrayList<DailyCoinEntry> list = DailyCoinsConfig.getInstance().loadList();
        // 1. 获取内部的 RecyclerView
        RecyclerView innerRv = (RecyclerView) helper.getView(R.id.recycler);
        innerRv.setLayoutManager(new LinearLayoutManager(innerRv.getContext()));
        // 2. 初始化内层 Adapter
        CoinAdapter coinAdapter = new CoinAdapter();
        innerRv.setAdapter(coinAdapter);
        // 3. 注入数据
        coinAdapter.setNewData(new ArrayList<Object>(list));

        View headerView = View.inflate(innerRv.getContext(), R.layout.daily_coin_item_header, null);
        coinAdapter.addHeaderView(headerView);
        // The listener field is read at tap time, so setItemClickListener may be called after rows
        // are bound. The forwarded list is the one loaded in this bind.
        coinAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(coinAdapter, view, position, list);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position, List<DailyCoinEntry> list);
    }
}
