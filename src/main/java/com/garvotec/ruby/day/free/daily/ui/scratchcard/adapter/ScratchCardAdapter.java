/*
 * Displays scratch-card items in a list of fixed-size cells, three to a row, each drawn as an
 * image or as a text label chosen by the item's type. onCreateViewHolder sizes the root view once
 * per holder from the screen width. convert fills the text and image on every bind. The animating
 * flag is shared by all cells and is read during binding.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchItem;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.HeartAnimImageView;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.ScratchCardPageView;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.util.List;

public class ScratchCardAdapter extends BaseQuickAdapter<ScratchItem, BaseViewHolder> {

    /**
     * Read only inside convert, so a change takes effect as each cell is next bound.
     */
    private boolean animating;

    public ScratchCardAdapter(int layoutResId, List<ScratchItem> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Both dimensions are set on the layout params before the holder is returned, so every
        // cell gets the same size whatever the layout file says.
        View itemView = helper.getView(R.id.item_root);
        // Three items share 91.6% of the screen width
        int width = (int) (DensityUtils.getScreenWidth(itemView.getContext()) * 0.916 / 3);
        // On a 1080 px wide screen the width is 1080 * 0.916 / 3 = 329.76, truncated to 329, and
        // the height is that width times the card's aspect factor.
        int height = (int) (width * ScratchCardPageView.cardScale);
        itemView.getLayoutParams().width = width;
        itemView.getLayoutParams().height = height;
        return helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScratchItem item) {
        TextView itemTxt = (TextView) helper.getView(R.id.item_txt);
        HeartAnimImageView itemImg = (HeartAnimImageView) helper.getView(R.id.item_img);
        // Type 1000 loads an image resource looked up by the item's name string and hides the
        // label; every other type shows the label.
        if (item.getType() == 1000) {
            Glide.with(itemImg).load(ResourceUtils.getMipmapResourceId(MoneyApplication.getAppContext(), item.getImg())).into(itemImg);
            itemTxt.setVisibility(View.GONE);
        } else {
            itemTxt.setVisibility(View.VISIBLE);
            if (item.getType() == 0) {
                itemTxt.setText(MoneyFormatUtils.formatThousands((int) item.getValue()) + "");
            } else if (item.getType() == 1) {
                itemTxt.setText(MoneyFormatUtils.formatDollarAmount(item.getValue()) + "");
            } else if (item.getType() == 3) {
                // Type 3 needs a non-null raffle, which only the constructor taking a KnifeCounter
                // sets.
                itemTxt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, new Object[]{"" + item.getRaffle().getCount()}));
            } else {
                // Any other type shows the value truncated toward zero, so 12.9 reads as 12.
                itemTxt.setText((int) item.getValue() + "");
            }
            // An image resource id of 0 means the item carries none, and nothing is loaded.
            if (item.getImgRes() > 0) {
                Glide.with(itemImg).load(item.getImgRes()).into(itemImg);
            }
        }
        // Only target items animate, and only while the flag is on.
        if (item.isTarget() && animating) {
            itemImg.playHeartAnim();
        }
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
