/*
 * Exposes the title, recycler view and divider of an exchange cash header layout as final fields,
 * found once in the constructor through mapBindings and the id-to-slot table. The inflate
 * overloads create header_exchange_cash through DataBindingUtil. Since no variables exist, the
 * dirty-flag methods only track whether an empty rebind is pending.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class ExchangeCashHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Typed as plain View, so whatever view class sits in slot 3 satisfies the cast.
     */
    public final View line;
    private final ConstraintLayout root;
    public final RecyclerView recycler;
    public final TextView tvTitle;
    
    private long dirtyFlags;
    
    public ExchangeCashHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Four slots: root at 0, tv_title at 1, recycler at 2, line at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, ExchangeCashHeaderBinding.sIncludes, ExchangeCashHeaderBinding.sViewsWithIds);
        this.line = (View)bindings[3];
        this.root = (ConstraintLayout)bindings[0];
        // Drops the layout tag used by mapBindings now that the root is held in a field.
        this.root.setTag(null);
        this.recycler = (RecyclerView)bindings[2];
        this.tvTitle = (TextView)bindings[1];
        this.setRootTag(root);
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings, which here only clears the flag set above.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Reset under the lock so a concurrent markAllDirty is not lost.
            this.dirtyFlags = 0L;
        }
    }
    
    public static ExchangeCashHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ExchangeCashHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // The returned binding's views come from header_exchange_cash; the cast holds only while
        // that layout maps to this class.
        return (ExchangeCashHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.header_exchange_cash, root, attachToRoot, bindingComponent);
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_title, 1);
        ExchangeCashHeaderBinding.sViewsWithIds.put(R.id.recycler, 2);
        ExchangeCashHeaderBinding.sViewsWithIds.put(R.id.line, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
