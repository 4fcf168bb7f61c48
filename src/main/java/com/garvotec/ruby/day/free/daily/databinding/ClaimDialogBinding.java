/*
 * Wraps the dialog_claim_nine_grid layout, exposing the ClaimNineGridPanelView under a FrameLayout
 * root. Construction maps the root to slot 0 and the nine_grid id to slot 1 in a single walk, then
 * casts both. The layout has no variables, so the invalidate and execute methods only set and
 * clear one dirty flag.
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
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.claim.ClaimNineGridPanelView;

/**
 * Binding for dialog_claim_nine_grid. The lucky nine-grid draw of the daily claim (ClaimNineGridDialog).
 */
public class ClaimDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The panel's id is the only one mapped, so it takes slot 1.
        sViewsWithIds.put(R.id.nine_grid, 1);
    }

    public final ClaimNineGridPanelView nineGrid;
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ClaimDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root plus the panel.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.nineGrid = (ClaimNineGridPanelView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the root's mapping tag so that setRootTag can attach this binding to the root
        // instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ClaimDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation goes through DataBindingUtil, which calls the constructor above with the
        // default component.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_claim_nine_grid, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag that invalidateAll set. There is nothing to push to the views.
            mDirtyFlags = 0L;
        }
    }
}
