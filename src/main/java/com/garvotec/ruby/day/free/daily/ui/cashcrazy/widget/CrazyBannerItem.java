/*
 * One banner page with two entries, each made of a circular avatar, a reward amount and a text
 * line, inflated from crazy_banner_item. The constructor inflates the layout and keeps references
 * to the six child views. setData then fills them from a CrazyBannerItemModel, using url1 and
 * content1 for the first entry and url2 and content2 for the second. Both entries show the same
 * amount, derived from CacheStore's dollar multiple.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;

public class CrazyBannerItem extends FrameLayout {
    private ImageView photo1;
    private ImageView photo2;
    private TextView money1;
    private TextView money2;
    private TextView content1;
    private TextView content2;

    public CrazyBannerItem(Context context) {
        this(context, null);
    }

    public CrazyBannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrazyBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.crazy_banner_item, this);
        photo1 = findViewById(R.id.img_photo_1);
        photo2 = findViewById(R.id.img_photo_2);
        money1 = findViewById(R.id.tv_money_1);
        money2 = findViewById(R.id.tv_money_2);
        content1 = findViewById(R.id.tv_content_1);
        content2 = findViewById(R.id.tv_content_2);
    }

    public void setData(CrazyBannerItemModel data) {
        try {
            // Glide shows the placeholder while loading and also on failure, and crops the image
            // to a circle. Each image is bound to this view's lifecycle through Glide.with(this).
            Glide.with(this).load(data.getUrl1()).apply(new RequestOptions()
                    .placeholder(R.mipmap.leader_board_item_placeholder)
                    .error(R.mipmap.leader_board_item_placeholder)
                    .circleCrop()).into(photo1);
            Glide.with(this).load(data.getUrl2()).apply(new RequestOptions()
                    .placeholder(R.mipmap.leader_board_item_placeholder)
                    .error(R.mipmap.leader_board_item_placeholder)
                    .circleCrop()).into(photo2);
            // The amount is 10 times the multiple, built with plain string concatenation; for
            // example, a multiple of 3 gives "+ $ 30".
            String money = "+ $ " + 10 * CacheStore.getDollarRewardMultiple();
            money1.setText(money);
            money2.setText(money);
            content1.setText(data.getContent1());
            content2.setText(data.getContent2());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
