/*
 * Holds typed references to the five views of the item_day layout: the day image, the coin, the
 * reward text, and the checked and claimed marks. The constructor maps the tree into six slots,
 * with the root at 0, and casts slots 1 to 5. The root is not kept as a field. With no variables,
 * the dirty flag just records a pending rebind.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * One day cell of the daily bonus grid.
 */
public class DayItemBinding extends ViewDataBinding {
    public final ImageView ivDay;
    public final ImageView ivCoin;
    public final TextView tvReward;
    public final ImageView ivChecked;
    public final ImageView ivClaimed;
    /**
     * Filled in the static block below. Slots 1 to 5 follow the field order.
     */
    private final static SparseIntArray sViewsWithIds;
    /**
     * -1 marks all bits dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_day, 1);
        sViewsWithIds.put(R.id.iv_coin, 2);
        sViewsWithIds.put(R.id.tv_reward, 3);
        sViewsWithIds.put(R.id.iv_checked, 4);
        sViewsWithIds.put(R.id.iv_claimed, 5);
    }

    public DayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus five ids. Includes are passed as null because the layout has
        // none.
        Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.ivDay = (ImageView) bindings[1];
        this.ivCoin = (ImageView) bindings[2];
        this.tvReward = (TextView) bindings[3];
        this.ivChecked = (ImageView) bindings[4];
        this.ivClaimed = (ImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly.
        return DataBindingUtil.inflate(inflater, R.layout.item_day, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overrides the base invalidateAll even though there is no annotation. It marks bit 1 and
     * schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only while the flag is non-zero, which is from invalidateAll until
            // executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does, since no view takes a bound value.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because there are no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
