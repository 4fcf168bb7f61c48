/*
 * Wraps the root of the bonus_view layout and nothing else, since no child view is mapped. The
 * constructor maps only slot 0, clears the root's tag and registers the binding on it. The dirty
 * flag is set by invalidateAll and reset by executeBindings. With no variables, a rebind changes
 * nothing on screen.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The golden eggs' first-visit guide overlay: its root only.
 */
public class BonusViewBinding extends ViewDataBinding {
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // The map stays empty because no child view is kept, so mapBindings below counts only the
        // root.
        sViewsWithIds = new SparseIntArray();
    }

    public BonusViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static BonusViewBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller must add the returned root view to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static BonusViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bonus_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks a rebind as pending until executeBindings sets it to 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
