/*
 * Fills one daily coin row from a DailyCoinEntry. Title, description and icon come from three
 * parallel resource-id tables indexed by the entry id, and then progress and reward text are
 * written. The action button is first reset to a default text, background and enabled state, and
 * the branches below then override that state.
 */
package com.garvotec.ruby.day.free.daily.ui.daily.adapter;

import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemDailyCoinBinding;
import com.garvotec.ruby.day.free.daily.model.DailyCoinEntry;
import com.garvotec.ruby.day.free.daily.model.ResourceIds;

public class CoinHolder extends BindingViewHolder<DailyCoinEntry, ItemDailyCoinBinding> {

    public CoinHolder(ItemDailyCoinBinding binding) {
        super(binding);
    }

    @Override
    public void bind(DailyCoinEntry entry) {
        super.bind(entry);
        if (entry == null) {
            return;
        }
        //名称
        int nameResId = ResourceIds.resIdsFirst[entry.getId()];
        if (nameResId != 0) {
            binding.tvTitle.setText(nameResId);
        }
        //描述文字
        int nameResId2 = ResourceIds.resIdsSecond[entry.getId()];
        if (nameResId2 != 0) {
            binding.tvDesc.setText(nameResId2);
        }
        //图标
        int iconResId = ResourceIds.resIdsThird[entry.getId()];
        if (iconResId != 0) {
            binding.ivIcon.setImageResource(iconResId);
        }

        // (1/1)
        String progress = "(" + entry.getCompleteCount() + "/" + entry.getMaxCount() + ")";
        binding.tvProgress.setText(progress);
        // +50
        String reward = "+" + entry.getCoin();

        // 按钮状态文本
        binding.btnAction.setText(R.string.main_wall_action);
        binding.btnAction.setEnabled(true);
        binding.btnAction.setBackgroundResource(R.drawable.daily_default_btn_bg);

        binding.tvReward.setText(reward);

        // Entry id 3 starts with the get text and background and is enabled only when completed
        // equals max, so (2/3) disables it. Other ids switch text and background at completion but
        // stay enabled.
        if (entry.getId() == 3) {
            binding.btnAction.setText(R.string.daily_btn_get);
            binding.btnAction.setBackgroundResource(R.drawable.daily_btn_bg);
            if (entry.getCompleteCount() == entry.getMaxCount()) {
                binding.btnAction.setEnabled(true);
            } else {
                binding.btnAction.setEnabled(false);
            }
            // Receive type 2 disables the button and hides the reward text and icon, overriding
            // the state set above.
            if (entry.getReceiveType() == 2) {
                binding.btnAction.setEnabled(false);
                binding.tvReward.setVisibility(View.INVISIBLE);
                binding.rewardIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (entry.getCompleteCount() == entry.getMaxCount()) {
                binding.btnAction.setText(R.string.daily_btn_get);
                binding.btnAction.setBackgroundResource(R.drawable.daily_btn_bg);
            }
            if (entry.getReceiveType() == 2) {
                binding.btnAction.setEnabled(false);
                binding.tvReward.setVisibility(View.INVISIBLE);
                binding.rewardIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
