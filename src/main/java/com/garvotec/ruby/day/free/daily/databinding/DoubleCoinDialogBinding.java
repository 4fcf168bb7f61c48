/*
 * Gives typed access to the views of a double-coin dialog layout, including plain placeholder and
 * background views. The constructor maps thirteen id'd views plus the root through mapBindings,
 * casts them into fields and then invalidates. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock. There are no variables or observed
 * fields, so a rebind does no more than clear the flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DoubleCoinDialogBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout actionLayout;
    /**
     * Typed as plain View, so the cast accepts whatever widget the layout puts at these ids.
     */
    public final View coinMultipleBackground, doublePopupBackground;
    public final ConstraintLayout contentLayout;
    private final ConstraintLayout rootLayout;
    public final TextView coinText, contentText, okButton;
    public final View valuePlace, coinPlace;
    public final ImageView closeImage, valueImage;
    public final AppCompatTextView valueText;
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    /**
     * Has no initializer; the constructor gives it a value right after the super call.
     */
    private long mDirtyFlags;
    static {
        sIncludes = null;
        // Thirteen ids take slots 1 through 13, and slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_value, 2);
        sViewsWithIds.put(R.id.coin_mutiple_content_bg, 3);
        sViewsWithIds.put(R.id.img_double_popup_bac, 4);
        sViewsWithIds.put(R.id.tv_coin_place, 5);
        sViewsWithIds.put(R.id.tv_coin, 6);
        sViewsWithIds.put(R.id.value_place, 7);
        sViewsWithIds.put(R.id.tv_value, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.action, 10);
        sViewsWithIds.put(R.id.avi, 11);
        sViewsWithIds.put(R.id.btn_ok, 12);
        sViewsWithIds.put(R.id.img_close, 13);
    }

    public DoubleCoinDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Makes the flag nonzero before mapping; invalidateAll at the end then sets it to 1.
        mDirtyFlags = -1L;
        // 14 slots: the root plus the thirteen ids in the table, so the largest index read below
        // is 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[10];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[11];
        this.okButton = (TextView) bindings[12];
        this.coinMultipleBackground = (View) bindings[3];
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.closeImage = (ImageView) bindings[13];
        this.doublePopupBackground = (View) bindings[4];
        this.valueImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Frees the root's tag once mapBindings has used it to find the root.
        this.rootLayout.setTag(null);
        this.coinText = (TextView) bindings[6];
        this.coinPlace = (View) bindings[5];
        this.contentText = (TextView) bindings[9];
        this.valueText = (AppCompatTextView) bindings[8];
        this.valuePlace = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit here; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero flag, -1 or 1 alike.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 ends the pending state; there are no view values to update.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }
}
