/*
 * Binds a ConstraintLayout root and one RecyclerView to fields using a two-slot map like
 * ExitAppBinding, with one dirty bit and no variables, includes or expressions.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

public class RecyclerViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler takes slot 1, so mapBindings is sized 2.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recycler;

    /**
     * Every bit set until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's root tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L has the same value as the 0x1L used by the other bindings without local fields:
            // bit 0.
            mDirtyFlags = 1L;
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
            // Only clears the flag; no view is written.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }
}
