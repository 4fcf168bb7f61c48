/*
 * Gives typed access to the views of one layout. The constructor has mapBindings walk the view
 * tree once, putting each view whose id is in sViewsWithIds at that id's slot, then casts the
 * slots into final fields. The layout declares no variables, so the flag methods only track
 * whether a rebind is pending: the constructor's invalidateAll() sets it and executeBindings()
 * clears it.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class CashRewardsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings; slot 0 is not listed because it belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true until executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cl_cash, 1);
        sViewsWithIds.put(R.id.cash, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.cl_rewards, 4);
        sViewsWithIds.put(R.id.coin, 5);
        sViewsWithIds.put(R.id.tv_coin, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public final ImageView cashImage;
    public final ConstraintLayout cashLayout;
    public final ConstraintLayout rewardsLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView coinImage;
    public final ImageView closeImage;
    public final TextView coinText;
    public final TextView moneyText;

    public CashRewardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 and the seven listed ids at 1 to 7; the count must exceed the
        // highest slot, 7, that the casts below read.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cashImage = (ImageView) bindings[2];
        this.cashLayout = (ConstraintLayout) bindings[1];
        this.rewardsLayout = (ConstraintLayout) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already read the root's plain tag; setRootTag below stores this binding
        // on the root under its own key instead.
        this.rootLayout.setTag(null);
        this.coinImage = (ImageView) bindings[5];
        this.closeImage = (ImageView) bindings[7];
        this.moneyText = (TextView) bindings[3];
        this.coinText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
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
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in the layout, every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
