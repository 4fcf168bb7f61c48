/*
 * Gives typed access to the hint text of the header_daily_bonus layout. The constructor maps the
 * root and one id-mapped view, clears the root's tag and registers itself on the root. The dirty
 * flag moves from all ones to 1 on invalidateAll and back to 0 in executeBindings. No variables
 * are bound, so a rebind alters no view.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The day-seven cell heading the daily bonus grid, with its hint.
 */
public class BonusHeaderBinding extends ViewDataBinding {
    public final TextView bonusHint;
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // bonus_hint takes slot 1; with the root at slot 0, the tree maps to 2 entries.
        sViewsWithIds.put(R.id.bonus_hint, 1);
    }

    public BonusHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.bonusHint = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // The root is not kept as a field, only cleared of its tag; setRootTag then links this
        // binding to it.
        setRootTag(root);
        invalidateAll();
    }

    public static BonusHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller adds the returned root to the grid.
        return DataBindingUtil.inflate(inflater, R.layout.header_daily_bonus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit; hasPendingBindings reports true until executeBindings zeroes
            // it.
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
        // No variables exist here, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
