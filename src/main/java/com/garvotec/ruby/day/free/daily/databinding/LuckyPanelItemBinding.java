/*
 * Binds a layout of two plain views, an image and two text views to typed fields, with static
 * inflate methods that go through DataBindingUtil.inflate. The constructor has mapBindings put the
 * root at slot 0 and the five listed ids at slots 1 to 5, casts them, and marks a rebind pending
 * that executeBindings() clears. No variables exist, so the variable and field hooks always return
 * false.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class LuckyPanelItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view_bottom, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.iv_reward, 3);
        sViewsWithIds.put(R.id.tv_reward, 4);
        sViewsWithIds.put(R.id.tv_free_count, 5);
    }
    public final ImageView rewardImage;
    /**
     * Private; outside code uses getRoot().
     */
    private final ConstraintLayout rootLayout;
    public final TextView freeCountText;
    public final TextView rewardText;
    public final View bgView;
    public final View bottomView;

    public LuckyPanelItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus ids at 1 to 5, e.g. R.id.tv_free_count at 5 becomes
        // freeCountText.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rewardImage = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read; setRootTag keeps this binding on the root.
        this.rootLayout.setTag(null);
        this.freeCountText = (TextView) bindings[5];
        this.rewardText = (TextView) bindings[4];
        this.bgView = (View) bindings[2];
        this.bottomView = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Nonzero keeps hasPendingBindings() true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LuckyPanelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LuckyPanelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false gives the view layout params from root without
        // adding it; the cast fails if lucky_panel_item maps to another binding class.
        return (LuckyPanelItemBinding)DataBindingUtil.inflate(inflater, com.garvotec.ruby.day.free.daily.R.layout.lucky_panel_item, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
}
