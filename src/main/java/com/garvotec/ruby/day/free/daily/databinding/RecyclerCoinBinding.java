/*
 * Binds a layout made of a RecyclerView under an included coin title. The constructor maps three
 * slots once, attaches coinTitle as a child binding and schedules a first pass. Rebinding has no
 * data of its own and only drives coinTitle's pending bindings.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

public class RecyclerCoinBinding extends ViewDataBinding {
    /**
     * Three slots: root 0, included title 1, recycler 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIds;
    public final RecyclerView recycler;
    public final CashRewardsBinding coinTitle;
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includes.setIncludes(0,
                new String[]{"layout_money_coin_title"},
                new int[]{1},
                new int[]{R.layout.layout_money_coin_title});
        // view id -> index in the bindings array
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recycler, 2);
    }

    public RecyclerCoinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The slot count 3 must match the IncludedLayouts size and exceed the highest index, 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        this.coinTitle = (CashRewardsBinding) bindings[1];
        setContainedBinding(this.coinTitle);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // 2 is bit 1, one above the single local field slot reserved in the super call.
                dirtyFlags = 2;
        }
        coinTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        // Pending if either this flag or anything in the included title needs work.
        if (coinTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
        // Brings coinTitle up to date in the same pass instead of waiting for one of its own.
        executeBindingsOn(coinTitle);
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
