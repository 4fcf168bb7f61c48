/*
 * Binds one cash-out record row, showing the channel name with the amount and the apply time. The
 * channel id is mapped to a name through ExchangeChannels, with a string resource as fallback. One
 * formatter and one Date per holder are reused on every bind.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.holder;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.ItemCashRecordBinding;
import com.garvotec.ruby.day.free.daily.network.model.CashModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.channel.ExchangeChannels;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CashRecordHolder extends BindingViewHolder<CashModel, ItemCashRecordBinding> {

    /**
     * Created once per holder and reused on each bind, so no formatter is allocated per row.
     */
    private SimpleDateFormat dateFormat;
    private Date date;

    public CashRecordHolder(ItemCashRecordBinding binding) {
        super(binding);
        dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
        // Times are shown in UTC, not in the device's zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        date = new Date();
    }

    @Override
    public void setData(CashModel item) {
        super.setData(item);
        String channelName = ExchangeChannels.channelNameFromId(item.getCoinWdType());
        // An unknown channel id gives an empty name, so the row shows the generic cash-out label.
        channelName = TextUtils.isEmpty(channelName) ? ResourceUtils.getString(R.string.cash_out) : channelName;
        double amount = item.getAmount();
        long applyTs = item.getApplyTs();
        // Java's double formatting keeps a trailing .0, so 5 with PayPal shows "PayPal $ 5.0".
        String format = channelName + " $ " + amount;
        binding.tvAmount.setText(format);
        // applyTs is in seconds and Date needs milliseconds; for example 60 becomes 60000, which
        // prints as 00:01 01/01/1970 in UTC.
        date.setTime(applyTs * 1000);
        binding.tvTime.setText(dateFormat.format(date));
    }
}
