/*
 * Holds typed references to the ten views of a layout with images, text views, a guideline and a
 * nested container. mapBindings fills one array with the root at slot 0 and the listed ids at
 * slots 1 to 9, and the constructor casts each slot into its field. The layout has no variables,
 * so the flag methods only record that a rebind is pending after construction or invalidateAll(),
 * until executeBindings() clears it.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class MiniRewardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All 64 bits are set, so hasPendingBindings() is true from construction until executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.mini_logo, 2);
        sViewsWithIds.put(R.id.mini_txt, 3);
        sViewsWithIds.put(R.id.reward_container, 4);
        sViewsWithIds.put(R.id.reward_money, 5);
        sViewsWithIds.put(R.id.reward_coin, 6);
        sViewsWithIds.put(R.id.btn_img, 7);
        sViewsWithIds.put(R.id.img_close, 8);
        sViewsWithIds.put(R.id.guide_top, 9);
    }
    /**
     * Fields are not in slot order; the constructor's casts tie each one to its slot.
     */
    public final ImageView bgImage;
    public final ImageView buttonImage;
    public final Guideline topGuideline;
    public final ImageView closeImage;
    /**
     * Private; reach the root through getRoot().
     */
    private final ConstraintLayout rootLayout;
    public final ImageView miniLogo;
    public final TextView miniText;
    public final TextView rewardCoinText;
    public final ConstraintLayout rewardContainer;
    public final TextView rewardMoneyText;

    public MiniRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 and ids at 1 to 9; R.id.guide_top at 9 is the highest and
        // becomes topGuideline.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bgImage = (ImageView) bindings[1];
        this.buttonImage = (ImageView) bindings[7];
        this.topGuideline = (Guideline) bindings[9];
        this.closeImage = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used; setRootTag keeps the binding on the root.
        this.rootLayout.setTag(null);
        this.miniLogo = (ImageView) bindings[2];
        this.miniText = (TextView) bindings[3];
        this.rewardCoinText = (TextView) bindings[6];
        this.rewardContainer = (ConstraintLayout) bindings[4];
        this.rewardMoneyText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings() reports true until executeBindings() runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no rebind starts here.
        return false;
    }
}
