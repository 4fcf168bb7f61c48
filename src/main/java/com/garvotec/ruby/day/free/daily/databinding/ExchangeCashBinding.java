/*
 * Wraps the include_exchange_cash layout, exposing its RecyclerView under a LinearLayout root.
 * Construction maps the root to slot 0 and recycler_view to slot 1, then casts both. The binding
 * has no variables, so its dirty flag is only set on invalidateAll and cleared when
 * executeBindings runs.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The list of cash-out amounts.
 */
public class ExchangeCashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The only mapped id, so it takes slot 1.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Exposed so callers can attach an adapter and layout manager. This binding sets neither.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    public ExchangeCashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2: the root plus the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's mapping tag so setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // Schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 under the lock shared with executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever the flag is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ExchangeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout name differs from the class name. The binding is tied to
        // include_exchange_cash.
        return DataBindingUtil.inflate(inflater, R.layout.include_exchange_cash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
