/*
 * Binds item_reward_group, a LinearLayout holding a title and a RecyclerView, and hands both out
 * as public fields so the code showing a group can set its title and fill the inner list. The
 * constructor finds the views once with mapBindings, and they are never looked up again. The
 * binding has no variables, so executeBindings only resets the dirty flag after requestRebind
 * schedules it.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * One gift-card group: its title and its cards in a row.
 */
public class ItemRewardGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_title goes to slot 1 and recycler_view to slot 2. Together with the root at slot 0, that
     * gives the count of 3 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    public ItemRewardGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the bindings as pending; executeBindings sets it back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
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

    public static ItemRewardGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed even when the view is not attached, so the root LinearLayout gets
        // its layout parameters from it.
        return DataBindingUtil.inflate(inflater, R.layout.item_reward_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
