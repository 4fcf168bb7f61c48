/*
 * Binds each ChanceItem to one row of a horizontal level strip. Each item's flags show or hide the
 * connector lines above and below it. A highlighted item's top line uses a different drawable. A
 * locked item shows a gray image in place of its level picture.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.model.ChanceItem;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.util.List;

public class SecondaryChanceAdapter extends BaseQuickAdapter<ChanceItem, BaseViewHolder> {
    public SecondaryChanceAdapter(int layoutResId, List<ChanceItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceItem item) {
        final View topLineView = helper.getView(R.id.line1);
        final View bottomLineView = helper.getView(R.id.line2);
        final ImageView level = helper.getView(R.id.item_img);

        topLineView.setVisibility(item.isShowTopLine() ? View.VISIBLE : View.GONE);
        bottomLineView.setVisibility(item.isShowBottomLine() ? View.VISIBLE : View.GONE);
        // ChanceItem sets highlighted only for level 0, so only that row gets the corner drawable
        // on its top line.
        topLineView.setBackgroundResource(item.isHighlighted() ? R.drawable.secondary_chance_line_corner
                : R.drawable.secondary_item_line);

        // The id is joined directly to the string with no separator, so id 3 gives "3" followed by
        // the text.
        helper.setText(R.id.item_txt, item.getId() + ResourceUtils.getString(R.string.secondary_chance));
        helper.setText(R.id.item_coin, MoneyFormatUtils.formatThousands(item.getCoin()));
        level.setImageResource(item.isUnlocked() ? item.getImageRes() : R.mipmap.secondary_chance_gray);
    }
}
