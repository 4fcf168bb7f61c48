/*
 * Binds the activity_common_reward layout: a LinearLayout root that includes the common_toolbar
 * layout and holds a content FrameLayout. The included toolbar gets its own CommonToolbarBinding,
 * registered as contained, so invalidation, the pending check and execution all pass down to it.
 * This binding's own flag covers no values, because the layout has no variables.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for activity_common_reward. The reward-game host: the title bar over the game fragment (CommonRewardActivity).
 */
public class CommonRewardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The 3 matches the binding count passed to mapBindings. setIncludes says the view at slot
        // 0 holds one include, whose binding lands in slot 1 and is inflated from common_toolbar.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        // content takes slot 2, after the included toolbar's slot 1.
        sViewsWithIds.put(R.id.content, 2);
    }

    public final CommonToolbarBinding toolbarLayout;
    public final LinearLayout container;
    public final FrameLayout content;

    private long mDirtyFlags = -1L;

    public CommonRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarLayout = (CommonToolbarBinding) bindings[1];
        // Registers the toolbar as a child, so its rebind requests are routed through this binding
        // rather than scheduled on their own.
        setContainedBinding(this.toolbarLayout);
        this.content = (FrameLayout) bindings[2];
        // The root LinearLayout is exposed publicly as container, unlike in layouts that keep the
        // root private.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommonRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_common_reward, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included views.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding's flag or the toolbar's is set.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the toolbar's pass inside this one, after this binding's own flag is cleared.
        executeBindingsOn(toolbarLayout);
    }
}
