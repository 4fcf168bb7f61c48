/*
 * On each bind, wires the wall action button to the click listener carried by the bound ItemStyle.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import com.garvotec.ruby.day.free.daily.databinding.MainBannerItemBinding;

public class MainPagePresenter extends HomeBannerViewHolder {

    public MainPagePresenter(MainBannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void setData(ItemStyle data) {
        super.setData(data);
        binding.tvWallAction.setOnClickListener(this.data.getClickListener());
    }
}
