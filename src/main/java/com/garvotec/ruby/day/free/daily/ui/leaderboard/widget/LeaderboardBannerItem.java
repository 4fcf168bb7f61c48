/*
 * Binds one LeaderboardBannerData to a photo, a title and a coin line.
 */
package com.garvotec.ruby.day.free.daily.ui.leaderboard.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.leaderboard.model.LeaderboardBannerData;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class LeaderboardBannerItem extends FrameLayout {
    private ImageView photoView;
    private TextView titleView;
    private TextView coinView;

    public void setData(LeaderboardBannerData item) {
        // The same placeholder mipmap shows while the photo loads and when loading fails, and
        // circleCrop draws the photo as a circle.
        int i = R.mipmap.leader_board_item_placeholder;
        Glide.with(this).load(item.getPhoto()).apply(new RequestOptions().placeholder(i).error(i).circleCrop()).into(this.photoView);
        this.titleView.setText(ResourceUtils.getFormattedString(R.string.leader_board_got, item.getName()));
        // The coin figure is the constant 10000000 rather than a value from item, formatted by
        // formatThousands and followed by a space and the common_coins string.
        this.coinView.setText(MoneyFormatUtils.formatThousands(10000000) + " " + ResourceUtils.getString(R.string.common_coins));
    }

    protected LeaderboardBannerItem() {
        super(null);
    }
}
