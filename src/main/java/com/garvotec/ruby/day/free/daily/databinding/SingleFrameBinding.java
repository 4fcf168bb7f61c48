/*
 * Binds a layout whose only view of interest is its root FrameLayout, which the class keeps
 * privately and does not expose. Both static tables are null, so mapBindings looks for no id'd or
 * included views and fills just slot 0. The dirty flag follows the usual cycle: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class SingleFrameBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public SingleFrameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 1 holds only the root, since no ids are mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Null tells mapBindings there are no id'd views to place.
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
            // Resetting to 0 is the whole rebind, since there are no views to update.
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
