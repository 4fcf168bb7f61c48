/*
 * Holds typed references to the views of a screen whose ConstraintLayout root contains a toolbar,
 * a frame container and a switch. The constructor maps the view tree once into these final fields
 * and registers itself on the root view. The class declares no variables, so its rebind cycle only
 * clears a dirty flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;

public class AnalysisBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so the
     * count there is 4 for three ids plus the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_analysis, 2);
        sViewsWithIds.put(R.id.sc_analysis, 3);
    }

    public final FrameLayout flAnalysis;
    private final ConstraintLayout rootLayout;
    public final SwitchCompat scAnalysis;
    public final Toolbar toolbar;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public AnalysisBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flAnalysis = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) stores this binding on it.
        this.rootLayout.setTag(null);
        this.scAnalysis = (SwitchCompat) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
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
            // Flags are read and zeroed under the same lock invalidateAll writes them with; with
            // no variables, nothing is bound afterwards.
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
