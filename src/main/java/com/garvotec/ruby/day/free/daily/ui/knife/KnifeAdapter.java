package com.garvotec.ruby.day.free.daily.ui.knife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.R;

import java.util.List;

/**
 * The knives left in a level, one row each; a thrown knife is dimmed.
 */
public class KnifeAdapter extends BaseQuickAdapter<KnifeSelection, BaseViewHolder> {

    public KnifeAdapter(List<KnifeSelection> data) {
        super(R.layout.item_knife, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnifeSelection item) {
        helper.itemView.setAlpha(item.used ? 0.3f : 1f);
    }
}
