/*
 * Binds the activity_cash_crazy_first layout: a root, a close button and an included content
 * layout whose own binding is kept as a child. The child is registered as contained, and every
 * invalidate, pending check and rebind here is passed on to it, so both stay in step. Neither
 * binding has variables, so rebinding only clears flags.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The first-win page: close and the win with its winners list.
 */
public class CashCrazyFirstBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Declares one include inside the root at index 0: the include_cash_crazy_first layout
        // goes to slot 1, so mapBindings returns its binding there.
        sIncludes.setIncludes(0
                , new String[]{"include_cash_crazy_first"}
                , new int[]{1}
                , new int[]{R.layout.include_cash_crazy_first});
        // The close button takes slot 2, after the include, for 3 slots in all.
        sViewsWithIds.put(R.id.img_close, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CashCrazyFirstContentBinding content;
    @NonNull
    public final ImageView closeButton;

    private long mDirtyFlags = -1L;

    public CashCrazyFirstBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.content = (CashCrazyFirstContentBinding) bindings[1];
        // Registers the included binding as contained in this one, so its rebind requests are
        // handled through this binding.
        setContainedBinding(this.content);
        this.closeButton = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the content too, so one call refreshes both layouts.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is also true when only the included binding still has dirty flags.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Runs the content's bindings right after this one's.
        executeBindingsOn(content);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static CashCrazyFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_cash_crazy_first, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
