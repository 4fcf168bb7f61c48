/*
 * Gives typed access to a FrameLayout container and an SVGAImageView ribbon found in the view tree
 * it is built over. The constructor maps the tree once, keeps those two views, clears the root's
 * marker tag and stores this binding as the root tag. Rebinds change no view and only clear the
 * dirty flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The shell of the reward dialogs: a container for the dialog's own layout under a ribbon.
 */
public class RewardAdDialogBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final SVGAImageView ribbonView;
    /**
     * Assigned in the static block below, which also fills it with the two id-to-slot pairs.
     */
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ribbon_view, 2);
    }

    public RewardAdDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, container at 1 and ribbonView at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.container = (FrameLayout) bindings[1];
        this.ribbonView = (SVGAImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Same value as 0x1L in the sibling bindings: one bit marks the binding dirty until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
