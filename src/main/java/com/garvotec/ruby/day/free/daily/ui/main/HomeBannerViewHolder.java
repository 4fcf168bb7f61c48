/*
 * Binds one ItemStyle to a banner row, taking its icon, title, description, action text,
 * background and click listener from the item. The download title is the one case that gets a
 * formatted dollar amount filled into its string; any other title resource is set as is.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.MainBannerItemBinding;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

public class HomeBannerViewHolder extends BindingViewHolder<ItemStyle, MainBannerItemBinding> {
    public HomeBannerViewHolder(MainBannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(ItemStyle s) {
        super.setData(s);
        binding.imgIcon.setImageResource(s.getIconResId());
        if (s.getTextResId() == R.string.main_banner_download_title) {
            binding.tvWallTitle.setText(ResourceUtils.getFormattedString(R.string.main_banner_download_title,
                    new Object[]{MoneyFormatUtils.formatDollarAmount(RewardUtils.scaleByRatio(1.0f))}));
        } else {
            binding.tvWallTitle.setText(s.getTextResId());
        }
        binding.tvWallDes.setText(s.getIconResId());
        binding.tvWallAction.setText(s.getHeightDp());
        binding.getRoot().setBackground(s.getBackground());
        // Reads the listener from data, which super.setData stored from s, so the super call must
        // stay first in this method.
        itemView.setOnClickListener(data.getClickListener());
    }

    public void release() {

    }
}
