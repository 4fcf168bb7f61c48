/*
 * Exposes the seven views of an item_daily_coin row as public fields for the code that fills the
 * row. The constructor collects them with mapBindings into an eight-slot array, clears the root's
 * layout tag and attaches the binding to the root. The cycle of invalidateAll, hasPendingBindings
 * and executeBindings only sets and clears mDirtyFlags, since the layout has no variables to
 * write.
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
 * One row of the daily task list: icon, title, progress, description, reward and action button.
 */
public class ItemDailyCoinBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvProgress;
    public final TextView tvDesc;
    public final ImageView rewardIcon;
    public final TextView tvReward;
    public final TextView btnAction;
    /**
     * Slot numbers 1 to 7 match the casts in the constructor. Adding a view means a new slot here,
     * a larger count for mapBindings and a new cast.
     */
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_progress, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.reward_icon, 5);
        sViewsWithIds.put(R.id.tv_reward, 6);
        sViewsWithIds.put(R.id.btn_action, 7);
    }

    public ItemDailyCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Passing null means the layout includes no other binding layout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvProgress = (TextView) bindings[3];
        this.tvDesc = (TextView) bindings[4];
        this.rewardIcon = (ImageView) bindings[5];
        this.tvReward = (TextView) bindings[6];
        this.btnAction = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemDailyCoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_daily_coin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it, so a check from another thread sees the latest value.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
