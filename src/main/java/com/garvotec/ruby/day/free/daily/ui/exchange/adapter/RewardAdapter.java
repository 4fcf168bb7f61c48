/*
 * Adapts NewExchangeRewardsModel groups to RewardGroupHolder rows and passes each holder the
 * confirm listener that RewardsFragment uses to check surplus and coins. The listener is copied
 * into a holder only when that holder is created, and only if it is non-null. Holders made before
 * setListener keep no listener, and later calls do not reach existing holders. convert casts both
 * the holder and the item, so the data must hold only NewExchangeRewardsModel objects.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemRewardGroupBinding;
import com.garvotec.ruby.day.free.daily.ui.exchange.holder.RewardGroupHolder;
import com.garvotec.ruby.day.free.daily.ui.exchange.listener.RewardConfirmListener;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.NewExchangeRewardsModel;

public class RewardAdapter extends BaseQuickAdapter {
    private RewardConfirmListener listener;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindReward((RewardGroupHolder) holder, (NewExchangeRewardsModel) o);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createRewardHolder(parent, viewType);
    }


    public RewardAdapter() {
        super(null);
    }

    public void setListener(RewardConfirmListener listener) {
        this.listener = listener;
    }

    protected RewardGroupHolder createRewardHolder(ViewGroup parent, int viewType) {
        ItemRewardGroupBinding holderBaseBinding = ItemRewardGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        RewardGroupHolder holder = new RewardGroupHolder(holderBaseBinding);
        if (listener != null) {
            holder.setListener(listener);
        }
        return holder;
    }

    protected void bindReward(RewardGroupHolder holder, NewExchangeRewardsModel item) {
        holder.setData(item);
    }
}
