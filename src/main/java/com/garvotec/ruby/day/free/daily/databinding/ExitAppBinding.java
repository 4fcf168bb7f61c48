/*
 * Binds the single id-tagged image and the ConstraintLayout root of a small layout to fields; with
 * no includes, variables or expressions, the rebind methods only set and clear one dirty bit.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;

public class ExitAppBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the only slot besides the root, so mapBindings is sized 2.
        sViewsWithIds.put(R.id.exit_app_iv, 1);
    }

    @NonNull
    public final ImageView exitAppIcon;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Every bit set until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ExitAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.exitAppIcon = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's root tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the rebind bit, since super was given zero local fields.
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
