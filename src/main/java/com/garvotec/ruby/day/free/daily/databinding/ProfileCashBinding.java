/*
 * Binds a layout of twelve views to typed final fields, including an SVGA animation view, a frame
 * and three nested constraint layouts. The constructor has mapBindings place the root at slot 0
 * and each listed id at its slot, casts the slots into fields, then calls invalidateAll() so a
 * rebind is pending. Because the layout has no variables, executeBindings() only clears the flags,
 * and setVariable and onFieldChange always return false.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ProfileCashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_start, 1);
        sViewsWithIds.put(R.id.profile_parent, 2);
        sViewsWithIds.put(R.id.iv_profile, 3);
        sViewsWithIds.put(R.id.red_tips, 4);
        sViewsWithIds.put(R.id.cl_cash, 5);
        sViewsWithIds.put(R.id.cash, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.cl_rewards, 8);
        sViewsWithIds.put(R.id.coin, 9);
        sViewsWithIds.put(R.id.tv_coin, 10);
        sViewsWithIds.put(R.id.iv_wall, 11);
    }

    /**
     * Declared out of slot order; the constructor's casts tie each field to its slot, so table
     * edits need matching casts.
     */
    public final ImageView cashImage;
    public final ConstraintLayout cashLayout;
    public final ConstraintLayout rewardsLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView coinImage;
    public final ImageView profileImage;
    public final SVGAImageView wallSvg;
    public final FrameLayout profileParent;
    public final View redTips;
    public final ConstraintLayout titleStartLayout;
    public final TextView coinText;
    public final TextView moneyText;

    public ProfileCashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at 0 and eleven ids at 1 to 11, e.g. R.id.iv_wall at 11 becomes
        // wallSvg.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cashImage = (ImageView) bindings[6];
        this.cashLayout = (ConstraintLayout) bindings[5];
        this.rewardsLayout = (ConstraintLayout) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag mapBindings read; setRootTag then stores the binding on the root.
        this.rootLayout.setTag(null);
        this.coinImage = (ImageView) bindings[9];
        this.profileImage = (ImageView) bindings[3];
        this.wallSvg = (SVGAImageView) bindings[11];
        this.profileParent = (FrameLayout) bindings[2];
        this.redTips = (View) bindings[4];
        this.titleStartLayout = (ConstraintLayout) bindings[1];
        this.moneyText = (TextView) bindings[7];
        this.coinText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks work pending; the lock orders this write with the clear in
            // executeBindings().
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings() clears the flags, including straight after construction.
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
        // No variables, so every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so no change triggers a rebind.
        return false;
    }
}
