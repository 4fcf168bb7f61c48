/*
 * Binds a layout whose only view is its root, a NoScrollViewPager, and exposes it as viewPager.
 * With no id map, mapBindings fills a single slot, and the binding registers itself on that root.
 * Having no variables, its rebind cycle only clears a dirty flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.widget.NoScrollViewPager;

public class ViewPagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view below the root needs an id lookup; only slot 0 is filled.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final NoScrollViewPager viewPager;
    private long mDirtyFlags = -1;

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.viewPager = (NoScrollViewPager) bindings[0];
        // The pager is the root itself, so its tag is cleared here before setRootTag(root) stores
        // this binding on it.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flag set by invalidateAll; nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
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
