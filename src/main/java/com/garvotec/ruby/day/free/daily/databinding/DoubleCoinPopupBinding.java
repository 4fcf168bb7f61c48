/*
 * Collects the 22 views of one layout into typed final fields, among them two loading indicators
 * and a compat text view. mapBindings fills one array by walking the tree, with the root at slot 0
 * and each listed id at its slot from sViewsWithIds, and the constructor casts each slot into its
 * field. No variables exist, so the methods only keep a single pending-rebind flag:
 * invalidateAll() sets it during construction and executeBindings() clears it. setVariable and
 * onFieldChange always answer false.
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

public class DoubleCoinPopupBinding extends ViewDataBinding {
    /**
     * Null because the layout has no nested included bindings to set up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true until executeBindings().
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.common_layout, 1);
        sViewsWithIds.put(R.id.bg_img, 2);
        sViewsWithIds.put(R.id.center_img, 3);
        sViewsWithIds.put(R.id.center_img_gray, 4);
        sViewsWithIds.put(R.id.center_txt, 5);
        sViewsWithIds.put(R.id.btn_img, 6);
        sViewsWithIds.put(R.id.btn_txt, 7);
        sViewsWithIds.put(R.id.money_avi, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.iv_value, 10);
        sViewsWithIds.put(R.id.coin_mutiple_content_bg, 11);
        sViewsWithIds.put(R.id.img_double_popup_bac, 12);
        sViewsWithIds.put(R.id.tv_coin_place, 13);
        sViewsWithIds.put(R.id.tv_coin, 14);
        sViewsWithIds.put(R.id.value_place, 15);
        sViewsWithIds.put(R.id.tv_value, 16);
        sViewsWithIds.put(R.id.tv_content, 17);
        sViewsWithIds.put(R.id.action, 18);
        sViewsWithIds.put(R.id.avi, 19);
        sViewsWithIds.put(R.id.btn_ok, 20);
        sViewsWithIds.put(R.id.img_close, 21);
    }
    /**
     * Fields are not declared in slot order; the constructor ties each one to its slot, so adding
     * or moving an id in sViewsWithIds needs a matching cast there.
     */
    public final ConstraintLayout actionLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView bgImage;
    public final ImageView buttonImage;
    public final TextView okText;
    public final TextView buttonText;
    public final ImageView centerImage;
    public final ImageView centerGrayImage;
    public final TextView centerText;
    /**
     * Held as a plain View, so callers get only View methods without a cast.
     */
    public final View coinMultipleBg;
    public final ConstraintLayout commonLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView closeImage;
    public final View doublePopupBg;
    public final ImageView valueImage;
    /**
     * Private, so outside code reaches the root through getRoot().
     */
    private final ConstraintLayout rootLayout;
    public final AVLoadingIndicatorView moneyLoadingIndicator;
    public final TextView coinText;
    public final View coinPlaceView;
    public final TextView contentText;
    public final AppCompatTextView valueText;
    public final View valuePlace;

    public DoubleCoinPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots: slot 0 is the root and 1 to 21 follow the table, e.g. R.id.btn_ok at slot 20
        // is cast to okText.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[18];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[19];
        this.bgImage = (ImageView) bindings[2];
        this.buttonImage = (ImageView) bindings[6];
        this.okText = (TextView) bindings[20];
        this.buttonText = (TextView) bindings[7];
        this.centerImage = (ImageView) bindings[3];
        this.centerGrayImage = (ImageView) bindings[4];
        this.centerText = (TextView) bindings[5];
        this.coinMultipleBg = (View) bindings[11];
        this.commonLayout = (ConstraintLayout) bindings[1];
        this.contentLayout = (ConstraintLayout) bindings[9];
        this.closeImage = (ImageView) bindings[21];
        this.doublePopupBg = (View) bindings[12];
        this.valueImage = (ImageView) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag mapBindings used to find the root; setRootTag then keeps this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.moneyLoadingIndicator = (AVLoadingIndicatorView) bindings[8];
        this.coinText = (TextView) bindings[14];
        this.coinPlaceView = (View) bindings[13];
        this.contentText = (TextView) bindings[17];
        this.valueText = (AppCompatTextView) bindings[16];
        this.valuePlace = (View) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Nonzero keeps hasPendingBindings() true. Only bit 0x1 is used.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() to run later; hasPendingBindings() stays true until it does.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll() and executeBindings() use
            // to write it, so a check made during a rebind sees a settled value.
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
        // No variables, so any variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given 0 observed fields, so no change ever asks for a rebind.
        return false;
    }
}
