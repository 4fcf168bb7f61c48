/*
 * Wraps a layout whose only bound view is its root FrameLayout and exposes that view as
 * frameLayout. A single dirty bit is set by markDirty() and cleared by executeBindings().
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There is no id map, so mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray viewIdToIndex = null;
    // views
    public final FrameLayout frameLayout;

    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With one slot, bindings[0] is the root view itself; if the layout's root is not a
        // FrameLayout, the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIdToIndex);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    /**
     * Resets the flag to 0x1 rather than OR-ing it, then schedules a rebind pass through
     * requestRebind().
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads true from construction until the first executeBindings() pass: 0x1 is nonzero, and
        // the flag drops to 0 only there.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
