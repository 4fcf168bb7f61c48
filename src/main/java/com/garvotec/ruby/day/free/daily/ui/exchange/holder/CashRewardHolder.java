/*
 * Binds one fixed cash-out amount row. A mask covers the row when ExchangeCache matches the item,
 * and tapping the mask shows a toast. The holder sends an analytics event when the cached total
 * money reaches the amount. It then builds a styled sentence in which the text up to the first
 * space is dark and the span starting at that space is orange and bold.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemCashRewardBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeCache;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeAmount;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class CashRewardHolder extends BindingViewHolder<ExchangeAmount, ItemCashRewardBinding> {
    public CashRewardHolder(ItemCashRewardBinding binding) {
        super(binding);
    }

    @Override
    public void setData(ExchangeAmount item) {
        super.setData(item);
        // The mask's visibility is set both ways on every bind, so a recycled holder never keeps a
        // stale mask.
        if (ExchangeCache.getInstance().isIdMatched(item)) {
            binding.usedMask.setVisibility(View.VISIBLE);
        } else {
            binding.usedMask.setVisibility(View.GONE);
        }

        binding.usedMask.setOnClickListener(v->{
            Toast.makeText(MoneyApplication.getAppContext(),R.string.exchange_money_used,Toast.LENGTH_SHORT).show();
        });
        float amount = item.getAmount();
        // Float concatenation keeps a decimal, so 10f gives " $10.0", six characters.
        String dollar = " $" + amount;
        double totalMoneyValue = CacheStore.getTotalMoneyValue();
        // This runs on every bind, including rebinds while scrolling, so the event can be sent
        // many times for one row.
        if (totalMoneyValue>=amount){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "cash_cashout_show");
        }
        String dollarUnit = ResourceUtils.getFormattedString(R.string.exchange_cash_reach, dollar);
        SpannableString ss = new SpannableString(dollarUnit);
        // The formatted string must contain a space, and at least dollar.length() + 1 characters
        // from it onward, or setSpan throws.
        int firstSpaceIndex = dollarUnit.indexOf(" ");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#111111"));
        ss.setSpan(colorSpan, 0, firstSpaceIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSecondary = new ForegroundColorSpan(Color.parseColor("#e65100"));
        // With the first space at 5 and dollar " $10.0" (6 characters), the orange span covers 5
        // to 12, so it is the space and the next six characters.
        ss.setSpan(colorSecondary, firstSpaceIndex, firstSpaceIndex + 1 + dollar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(styleSpan, firstSpaceIndex, firstSpaceIndex + 1 + dollar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvReach.setText(ss);
    }
}
