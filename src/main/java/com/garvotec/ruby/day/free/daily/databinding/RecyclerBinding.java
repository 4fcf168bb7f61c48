/*
 * Wraps a layout whose only tagged child is a recycler view, captured with the root at
 * construction. The dirty-flag methods run the usual cycle without binding anything, since the
 * layout declares no variables.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

public class RecyclerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView recycler;
    private final ConstraintLayout root;
    
    private long dirtyFlags;
    
    public RecyclerBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Two slots: the root at 0 and recycler at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, RecyclerBinding.sIncludes, RecyclerBinding.sViewsWithIds);
        this.root = (ConstraintLayout)bindings[0];
        // Removes the layout tag the root carried for mapBindings.
        this.root.setTag(null);
        this.recycler = (RecyclerView)bindings[1];
        // Stores this binding on the root view for later lookup.
        this.setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true right after construction.
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Zeroed under the lock; nothing is bound afterwards.
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.recycler, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
