/*
 * Binds one coin reward row, showing the coin cost, the cash value, the count left and an optional
 * cover image. A mask covers rows that ExchangeCache reports as rewarded, and tapping it shows a
 * toast. setImageUrl must be called before setData, because the image is loaded only during
 * binding.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemCoinRewardBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeCache;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class CoinRewardHolder extends BindingViewHolder<ExchangeRewardsModel, ItemCoinRewardBinding> {

    /**
     * When empty or null, setData skips loading, so ivCover keeps whatever it showed before.
     */
    private String imageUrl;

    public CoinRewardHolder(ItemCoinRewardBinding binding) {
        super(binding);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setData(ExchangeRewardsModel item) {
        super.setData(item);
        // The mask's visibility is set both ways on every bind, so recycled holders reset
        // correctly.
        if (ExchangeCache.getInstance().isRewarded(item)) {
            binding.usedMask.setVisibility(View.VISIBLE);
        } else {
            binding.usedMask.setVisibility(View.GONE);
        }
        binding.usedMask.setOnClickListener(v->{
            Toast.makeText(MoneyApplication.getAppContext(),R.string.exchange_coin_used,Toast.LENGTH_SHORT).show();
        });
        int value = item.getValue();
        // The multiple comes from CacheStore at bind time, so it is read again for each bind.
        float multiple = CacheStore.getDollarRewardMultiple();
        // The cash shown is value times the multiple; for example, 5 × 100 gives 500 before
        // formatting. The float product is cut to int, capping at 2,147,483,647.
        String dollar = MoneyFormatUtils.formatThousands((int) (value * multiple));
        if (!TextUtils.isEmpty(imageUrl)) {
            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, and
            // the placeholder shows until loading finishes.
            Glide.with(binding.ivCover).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.common_update_dialog_bg))
                    .into(binding.ivCover);
        }
        binding.tvCoins.setText(MoneyFormatUtils.formatThousands(item.getCashGold()));
        binding.tvCash.setText(dollar);
        // The surplus goes into the string resource as text through String.valueOf.
        binding.tvLeft.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start_left, String.valueOf(item.getSurplus())));
    }
}
