/*
 * Binds a ConstraintLayout root, three included sub-layouts and one RecyclerView from a single
 * layout to typed fields, with no variables or binding expressions. The static tables map the
 * includes and the recycler id to slots. The constructor casts each slot, registers the three
 * child bindings and marks everything dirty. Rebind calls on this binding are passed on to the
 * three children; the recycler is only held for callers.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

public class ApplyListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Parallel arrays under slot 0; for example, leader_board_loading lands in slot 2 and
        // becomes leaderBoardLoadingBinding.
        sIncludes.setIncludes(0
                , new String[]{"include_applying", "leader_board_loading", "include_apply_success"}
                , new int[]{1, 2, 3}
                , new int[]{R.layout.include_applying,
                        R.layout.leader_board_loading,
                        R.layout.include_apply_success});
        sViewsWithIds = new SparseIntArray();
        // R.id.recycler takes slot 4, the first one after the three include slots, so ids and
        // includes never share a slot.
        sViewsWithIds.put(R.id.recycler, 4);
    }

    @NonNull
    public final ApplyingBinding applyingBinding;
    @NonNull
    public final CashItemBinding applySuccessBinding;
    @NonNull
    public final LoadingSvgBinding leaderBoardLoadingBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recycler;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ApplyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 matches the three contained bindings.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.applyingBinding = (ApplyingBinding) bindings[1];
        setContainedBinding(this.applyingBinding);
        this.applySuccessBinding = (CashItemBinding) bindings[3];
        setContainedBinding(this.applySuccessBinding);
        this.leaderBoardLoadingBinding = (LoadingSvgBinding) bindings[2];
        setContainedBinding(this.leaderBoardLoadingBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The recycler is not a contained binding, so it gets no setContainedBinding call and
        // takes no part in rebinds.
        this.recycler = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is 1 shifted past the three local fields, the bit that marks a full rebind.
            mDirtyFlags = 0x8L;
        }
        applyingBinding.invalidateAll();
        leaderBoardLoadingBinding.invalidateAll();
        applySuccessBinding.invalidateAll();
        // Schedules the pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks the own flag first, then each child in turn outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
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
            // Flags are cleared before the children run, so an invalidate that arrives during
            // their work sets a fresh flag.
            mDirtyFlags = 0L;
        }
        // Runs each child's pending bindings now; the recycler is left as it is.
        executeBindingsOn(applyingBinding);
        executeBindingsOn(leaderBoardLoadingBinding);
        executeBindingsOn(applySuccessBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing is ever marked dirty from here.
        return false;
    }
}
