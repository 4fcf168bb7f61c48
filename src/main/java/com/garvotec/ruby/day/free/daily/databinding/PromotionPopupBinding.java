/*
 * Maps the six views of a layout with three images, a text view and a guideline into typed fields.
 * mapBindings places the root at slot 0 and the five listed ids at 1 to 5, and the constructor
 * casts each slot and marks a rebind pending. The layout has no variables, so executeBindings()
 * only clears that mark.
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

public class PromotionPopupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.promotion_img, 1);
        sViewsWithIds.put(R.id.promotion_txt, 2);
        sViewsWithIds.put(R.id.btn_img, 3);
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.guide_top, 5);
    }
    public final ImageView buttonImage;
    public final Guideline topGuideline;
    public final ImageView closeImage;
    /**
     * Private; callers use getRoot().
     */
    private final ConstraintLayout rootLayout;
    public final ImageView promotionImage;
    public final TextView promotionText;

    public PromotionPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root at 0 and ids at 1 to 5, e.g. R.id.guide_top at 5 becomes topGuideline.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.buttonImage = (ImageView) bindings[3];
        this.topGuideline = (Guideline) bindings[5];
        this.closeImage = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used; setRootTag keeps the binding on the root.
        this.rootLayout.setTag(null);
        this.promotionImage = (ImageView) bindings[1];
        this.promotionText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings(); until it runs, hasPendingBindings() returns true.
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
        // Every variableId is refused, as the layout has none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind is requested.
        return false;
    }
}
