/*
 * Binds a layout whose root view is itself a NoScrollViewPager, exposed publicly as viewPager.
 * Both static tables are null, so mapBindings fills only slot 0 with that root. The dirty flag
 * follows the usual cycle: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it. No variables exist, so a rebind changes nothing else.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.widget.NoScrollViewPager;

public class ViewPagerBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final NoScrollViewPager viewPager;
    private long mDirtyFlags = -1;

    public ViewPagerBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 1 is enough because the pager is both the root and the only bound view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // If the layout's root is not a NoScrollViewPager, this cast throws ClassCastException.
        this.viewPager = (NoScrollViewPager) bindings[0];
        // Clears the tag mapBindings used to recognise the root.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; requestRebind schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 is all a rebind does here.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so this returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
