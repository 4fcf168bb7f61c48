/*
 * Binds two included game sub-layouts, a plain title placeholder view and the ConstraintLayout
 * root to fields. The includes fill slots 1 and 2 and the placeholder id fills slot 3. The
 * constructor casts every slot and registers both child bindings. invalidateAll,
 * hasPendingBindings and executeBindings all pass the call on to those two children.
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

public class KnifeContainerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // knife_game goes to slot 1 as KnifeGameBinding and knife_prepare to slot 2 as
        // KnifePrepareBinding.
        sIncludes.setIncludes(0
                , new String[]{"knife_game", "knife_prepare"}
                , new int[]{1, 2}
                , new int[]{R.layout.knife_game,
                        R.layout.knife_prepare});
        sViewsWithIds = new SparseIntArray();
        // The placeholder id follows the includes at slot 3, so no slot is shared.
        sViewsWithIds.put(R.id.view_title_place, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final KnifeGameBinding knifeGameBinding;
    @NonNull
    public final KnifePrepareBinding knifePrepareBinding;
    @NonNull
    public final View viewTitlePlace;

    /**
     * Every bit set until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public KnifeContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches the two contained bindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.knifeGameBinding = (KnifeGameBinding) bindings[1];
        // Registers the child so its rebind requests go through this binding; the prepare binding
        // below is registered the same way.
        setContainedBinding(this.knifeGameBinding);
        this.knifePrepareBinding = (KnifePrepareBinding) bindings[2];
        setContainedBinding(this.knifePrepareBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Typed as a plain View, so any view class at slot 3 passes the cast.
        this.viewTitlePlace = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is 1 shifted past the two local fields.
            mDirtyFlags = 0x4L;
        }
        knifeGameBinding.invalidateAll();
        knifePrepareBinding.invalidateAll();
        // Schedules the pass once both children are marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked first, under the lock; the two children are asked after it,
            // outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (knifeGameBinding.hasPendingBindings()) {
            return true;
        }
        if (knifePrepareBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Cleared before the children run, so a later invalidate sets a fresh flag.
            mDirtyFlags = 0L;
        }
        // The game binding runs first, then the prepare binding.
        executeBindingsOn(knifeGameBinding);
        executeBindingsOn(knifePrepareBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }
}
