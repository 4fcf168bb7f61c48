/*
 * One prize cell: shows a reward amount as text, with an optional top icon taken from XML, and
 * shows focus by setting the selected state of two inner views.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.model.RewardItem;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class PanelItemView extends FrameLayout implements FocusTarget {

    private View bottomView;
    private View bgView;
    private TextView tvReward;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_panel_item, this);
        bottomView = findViewById(R.id.view_bottom);
        bgView = findViewById(R.id.view_bg);
        tvReward = findViewById(R.id.tv_reward);
        // Index 0 is the styleable's first attribute; when it is absent the id is -1 and the text
        // gets no top drawable.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PanelItemView);
        int topMask = t.getResourceId(0, -1);
        if (topMask != -1) {
            tvReward.setCompoundDrawablesWithIntrinsicBounds(0, topMask, 0, 0);
        }
        t.recycle();
    }

    public void setReward(RewardItem rewardItem) {
        // 4097 = coins, 4098 = cash
        if (rewardItem.getType() == 4097) {
            // Coin amounts are cut to int before formatting; a type matching neither branch leaves
            // the previous text in place.
            tvReward.setText(MoneyFormatUtils.formatThousands((int) rewardItem.getAmount()));
        } else if (rewardItem.getType() == 4098) {
            tvReward.setText(MoneyFormatUtils.formatDollarAmount(rewardItem.getAmount()));
        }
    }

    @Override
    public void setFocus(boolean focus) {
        // The selected state drives the two views' drawables; the null checks skip a view the
        // layout does not provide.
        if (bottomView != null) {
            bottomView.setSelected(focus);
        }
        if (bgView != null) {
            bgView.setSelected(focus);
        }
    }
}
