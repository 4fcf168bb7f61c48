/*
 * Maps a layout of two guidelines and an SVGA animation view into typed fields. mapBindings puts
 * the root at slot 0 and the three listed ids at slots 1 to 3, and the constructor casts each
 * slot. With no variables, the class keeps only a pending-rebind flag, which invalidateAll() sets
 * and executeBindings() clears.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LoadingSvgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() reports pending work until executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.loading_svg, 3);
    }
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ConstraintLayout rootLayout;
    public final SVGAImageView loadingSvg;

    public LoadingSvgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: one more than the highest slot, 3, which loading_svg uses.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.topGuideline = (Guideline) bindings[1];
        this.bottomGuideline = (Guideline) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the plain tag mapBindings used; setRootTag then stores the binding on the root.
        this.rootLayout.setTag(null);
        this.loadingSvg = (SVGAImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work pending; 0x1 replaces the initial all-bits value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is refused, since the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind is ever requested from here.
        return false;
    }
}
