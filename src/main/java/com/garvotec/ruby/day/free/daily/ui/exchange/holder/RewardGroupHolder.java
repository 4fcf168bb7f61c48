/*
 * Binds one titled group of coin rewards as a horizontal list inside the row. Each bind creates a
 * fresh CashAdapter and layout manager, gives the adapter the group's image URL and then its
 * items, and forwards item clicks to the AccountCallback with the chosen model and the group
 * title.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.holder;

import android.support.v7.widget.LinearLayoutManager;

import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemRewardGroupBinding;
import com.garvotec.ruby.day.free.daily.ui.exchange.adapter.CashAdapter;
import com.garvotec.ruby.day.free.daily.ui.exchange.callback.AccountCallback;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.NewExchangeRewardsModel;

import java.util.ArrayList;

public class RewardGroupHolder extends BindingViewHolder<NewExchangeRewardsModel, ItemRewardGroupBinding> {

    /**
     * Read when an item is clicked, so it may be set before or after setData.
     */
    private AccountCallback listener;

    public RewardGroupHolder(ItemRewardGroupBinding binding) {
        super(binding);
    }

    public void setListener(AccountCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setData(NewExchangeRewardsModel item) {
        super.setData(item);
        binding.tvTitle.setText(item.getTitle());
        // 使用CashAdapter绑定数据
        CashAdapter adapter = new CashAdapter();
        // A new horizontal layout manager on every bind replaces any left over from a previous
        // item.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        adapter.bindToRecyclerView(binding.recyclerView);
        ArrayList<ExchangeRewardsModel> data = item.getData();
        adapter.setCurrency(item.getImgUrl());
        adapter.setNewData(data);
        adapter.setOnItemClickListener((parent, view, position) -> {
            if (listener != null) {
                // Looks up the model in the list captured for this bind, so the position must
                // index that same list.
                ExchangeRewardsModel model = data.get(position);
                listener.onAccountChosen(model,item.getTitle());
            }
        });
    }
}
