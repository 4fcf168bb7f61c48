/*
 * Binds the four included sub-layouts and the ConstraintLayout root of one layout to typed fields;
 * the layout has no variables or binding expressions of its own. The static tables tell
 * mapBindings which include fills which slot. The constructor then casts each slot, registers each
 * child binding, tags the root and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each pass the call on to the four children, so rebinding this binding also
 * rebinds them.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

public class ApplyExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ApplyingBinding applyingBinding;
    @NonNull
    public final CashItemBinding applySuccessBinding;
    @NonNull
    public final ExchangeCashBinding exchangeCashBinding;
    @NonNull
    public final LoadingSvgBinding leaderBoardLoadingBinding;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // The three arrays are parallel and attach under slot 0. For example, include_applying
        // takes slot 2 with R.layout.include_applying, and the constructor casts that slot to
        // ApplyingBinding.
        sIncludes.setIncludes(0
                , new String[]{"include_exchange_cash", "include_applying", "leader_board_loading", "include_apply_success"}
                , new int[]{1, 2, 3, 4}
                , new int[]{R.layout.include_exchange_cash,
                R.layout.include_applying,
                R.layout.leader_board_loading,
                R.layout.include_apply_success});
    }

    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor narrows it
     * to the single rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ApplyExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the four contained bindings, and invalidateAll uses the bit just above
        // them.
        super(bindingComponent, root, 4);
        // Each slot must hold the type its cast below expects; if the layout changes a view or
        // include type, construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.applyingBinding = (ApplyingBinding) bindings[2];
        // Registering the child routes its rebind requests through this binding; each include
        // below is registered the same way.
        setContainedBinding(this.applyingBinding);
        this.applySuccessBinding = (CashItemBinding) bindings[4];
        setContainedBinding(this.applySuccessBinding);
        this.exchangeCashBinding = (ExchangeCashBinding) bindings[1];
        setContainedBinding(this.exchangeCashBinding);
        this.leaderBoardLoadingBinding = (LoadingSvgBinding) bindings[3];
        setContainedBinding(this.leaderBoardLoadingBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root, and setRootTag then stores this binding on
        // the root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is 1 shifted past the four local fields passed to super. The three-include
            // ApplyListBinding follows the same rule with 0x8.
            mDirtyFlags = 0x10L;
        }
        exchangeCashBinding.invalidateAll();
        applyingBinding.invalidateAll();
        leaderBoardLoadingBinding.invalidateAll();
        applySuccessBinding.invalidateAll();
        // Only schedules executeBindings for later, once all four children have been marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is read under the lock; the children below are asked outside it, and
            // the first true ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (exchangeCashBinding.hasPendingBindings()) {
            return true;
        }
        if (applyingBinding.hasPendingBindings()) {
            return true;
        }
        if (leaderBoardLoadingBinding.hasPendingBindings()) {
            return true;
        }
        if (applySuccessBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets hasPendingBindings report false for this binding while
            // the children below are still running.
            mDirtyFlags = 0L;
        }
        // Each child runs its own pending bindings now, in this fixed order.
        executeBindingsOn(exchangeCashBinding);
        executeBindingsOn(applyingBinding);
        executeBindingsOn(leaderBoardLoadingBinding);
        executeBindingsOn(applySuccessBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
