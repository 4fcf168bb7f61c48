/*
 * Holds the back and front image views, a value view and a value text of a golden eggs holder
 * layout, captured once in the constructor from the slots mapBindings fills. inflate builds
 * holder_golden_eggs through DataBindingUtil; with no variables, the dirty-flag cycle has nothing
 * to bind.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class GoldenEggsHolderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView backView;
    public final ImageView frontView;
    /**
     * Typed as plain View, so the slot 3 cast accepts any view class despite the iv prefix.
     */
    public final View ivValue;
    private final ConstraintLayout root;
    public final TextView tvValue;
    
    private long dirtyFlags;
    
    public GoldenEggsHolderBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: root, back_view, front_view, iv_value, tv_value.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, GoldenEggsHolderBinding.sIncludes, GoldenEggsHolderBinding.sViewsWithIds);
        this.backView = (ImageView)bindings[1];
        this.frontView = (ImageView)bindings[2];
        this.ivValue = (View)bindings[3];
        this.root = (ConstraintLayout)bindings[0];
        // Removes the root's layout tag after mapBindings has used it.
        this.root.setTag(null);
        this.tvValue = (TextView)bindings[4];
        // Stores this binding on the root so it can be fetched from that view later.
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true right after
        // construction.
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs outside the synchronized block; the library later calls executeBindings.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind was requested and executeBindings has not yet cleared it.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Cleared under the lock; no view updates follow because no variables exist.
            this.dirtyFlags = 0L;
        }
    }
    
    public static GoldenEggsHolderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Uses the default DataBindingComponent for the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static GoldenEggsHolderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates holder_golden_eggs and builds this binding; the cast holds only
        // while that layout maps to this class.
        return (GoldenEggsHolderBinding)DataBindingUtil.inflate(inflater, R.layout.holder_golden_eggs, root, attachToRoot, bindingComponent);
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.back_view, 1);
        GoldenEggsHolderBinding.sViewsWithIds.put(R.id.front_view, 2);
        GoldenEggsHolderBinding.sViewsWithIds.put(R.id.iv_value, 3);
        GoldenEggsHolderBinding.sViewsWithIds.put(R.id.tv_value, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
