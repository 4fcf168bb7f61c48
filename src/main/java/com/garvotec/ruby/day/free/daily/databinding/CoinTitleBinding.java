/*
 * Binds a screen whose coin header includes layout_money_coin_title, exposing the content frame,
 * the header and the nested binding as fields. The static table puts the include at slot 2 inside
 * slot 1 and the content frame at slot 3. The constructor maps and casts these slots and registers
 * the nested binding as contained. invalidateAll, hasPendingBindings and executeBindings each also
 * act on titleInclude, so the included layout is invalidated, checked and rebound together with
 * this binding.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;

public class CoinTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout content;
    public final ConstraintLayout coinLayout;
    private long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final CashRewardsBinding titleInclude;

    public CoinTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the local field count passed to ViewDataBinding; onFieldChange
        // still never reports a change.
        super(bindingComponent, root, 1);
        // Four slots: root 0, coinLayout 1, the included binding 2 and content 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[3];
        this.coinLayout = (ConstraintLayout) bindings[1];
        this.coinLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInclude = (CashRewardsBinding) bindings[2];
        // Registers titleInclude as contained by this binding, so its rebinds are driven through
        // this parent.
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(4);
        // The include sits under slot 1 (coinLayout); the tag name, the target slot 2 and the
        // layout resource line up by array position, so all three arrays must stay the same
        // length.
        sIncludes.setIncludes(1, new String[]{"layout_money_coin_title"}, new int[]{2}, new int[]{R.layout.layout_money_coin_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks only this binding dirty; the included binding is reset separately on the next
            // line.
            this.mDirtyFlags = 2;
        }
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding is dirty.
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings even when this binding had nothing of its own to
        // apply.
        executeBindingsOn(this.titleInclude);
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
