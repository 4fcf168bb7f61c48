/*
 * Keeps typed references to the include_cash_crazy_first layout: a start text, an exchange button
 * and the winners list. mapBindings maps the root and three id-mapped views once, in the
 * constructor. When this layout is included in CashCrazyFirstBinding, that binding drives its
 * invalidation and runs its bindings through executeBindingsOn. It binds no variables, so a rebind
 * only resets mDirtyFlags.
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
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The first win of Cash Crazy and the winners list.
 */
public class CashCrazyFirstContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three views fill slots 1 to 3; with the root at slot 0, the tree maps to 4 entries.
        sViewsWithIds.put(R.id.tv_start, 1);
        sViewsWithIds.put(R.id.btn_exchange, 2);
        sViewsWithIds.put(R.id.leader_list, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView exchangeButton;
    /**
     * Only the reference is held; the caller sets the adapter and layout manager.
     */
    @NonNull
    public final RecyclerView leaderList;

    /**
     * Starts as all ones, then the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public CashCrazyFirstContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can register this binding on that view.
        this.rootLayout.setTag(null);
        this.startText = (TextView) bindings[1];
        this.exchangeButton = (TextView) bindings[2];
        this.leaderList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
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

    public static CashCrazyFirstContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout on its own, outside the including page, using the default binding
        // component.
        return DataBindingUtil.inflate(inflater, R.layout.include_cash_crazy_first, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
