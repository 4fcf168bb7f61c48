/*
 * Binds one large popup layout with several alternative sections: a result section with left,
 * centre and right image/text triples, a win section, a value/coin content section, and buttons
 * with loading indicators. The constructor maps 36 ids plus the root into a 37-slot array, casts
 * each entry into a public final field, attaches itself to the root and marks itself dirty. As in
 * the other bindings here, no variables are declared. markDirty() and executeBindings() only
 * toggle a dirty flag that hasPendingBindings() reports, and each rebind pass is scheduled through
 * requestRebind().
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class ResultPopupBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers follow the order the ids are put here, 1 through 36, and the constructor reads
     * each field from the matching slot.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.result_layout, 1);
        viewIdToIndex.put(R.id.bg_img, 2);
        viewIdToIndex.put(R.id.center_img, 3);
        viewIdToIndex.put(R.id.center_img_gray, 4);
        viewIdToIndex.put(R.id.center_txt, 5);
        viewIdToIndex.put(R.id.left_img, 6);
        viewIdToIndex.put(R.id.left_img_gray, 7);
        viewIdToIndex.put(R.id.left_txt, 8);
        viewIdToIndex.put(R.id.right_img, 9);
        viewIdToIndex.put(R.id.right_img_gray, 10);
        viewIdToIndex.put(R.id.right_txt, 11);
        viewIdToIndex.put(R.id.btn_img, 12);
        viewIdToIndex.put(R.id.btn_txt, 13);
        viewIdToIndex.put(R.id.avi, 14);
        viewIdToIndex.put(R.id.win_layout, 15);
        viewIdToIndex.put(R.id.win_top_img, 16);
        viewIdToIndex.put(R.id.win_img, 17);
        viewIdToIndex.put(R.id.win_img_gray, 18);
        viewIdToIndex.put(R.id.win_coin_txt, 19);
        viewIdToIndex.put(R.id.win_btn_img, 20);
        viewIdToIndex.put(R.id.win_avi, 21);
        viewIdToIndex.put(R.id.win_btn_txt, 22);
        viewIdToIndex.put(R.id.content, 23);
        viewIdToIndex.put(R.id.iv_value, 24);
        viewIdToIndex.put(R.id.coin_mutiple_content_bg, 25);
        viewIdToIndex.put(R.id.img_double_popup_bac, 26);
        viewIdToIndex.put(R.id.tv_coin_place, 27);
        viewIdToIndex.put(R.id.tv_coin, 28);
        viewIdToIndex.put(R.id.value_place, 29);
        viewIdToIndex.put(R.id.tv_value, 30);
        viewIdToIndex.put(R.id.tv_content, 31);
        viewIdToIndex.put(R.id.action, 32);
        viewIdToIndex.put(R.id.multiple_avi, 33);
        viewIdToIndex.put(R.id.btn_ok, 34);
        viewIdToIndex.put(R.id.img_close, 35);
        viewIdToIndex.put(R.id.guide_top, 36);
    }
    // views
    public final android.support.constraint.ConstraintLayout actionLayout;
    /**
     * The indicator mapped from R.id.avi (slot 14); winLoadingIndicator comes from R.id.win_avi
     * (21) and multipleLoadingIndicator from R.id.multiple_avi (33).
     */
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final ImageView bgImage;
    public final ImageView btnImage;
    public final TextView btnOk;
    public final TextView btnText;
    public final ImageView centerImage;
    public final ImageView centerImageGray;
    public final TextView centerText;
    public final View coinMultipleBg;
    public final android.support.constraint.ConstraintLayout contentLayout;
    /**
     * A Guideline from R.id.guide_top (slot 36); it serves as a constraint anchor for other views
     * and draws nothing.
     */
    public final android.support.constraint.Guideline guideTop;
    public final ImageView imgClose;
    public final View imgDoublePopupBg;
    /**
     * Comes from R.id.iv_value (slot 24); field names here do not always match the ids, e.g.
     * coinMultipleBg is R.id.coin_mutiple_content_bg (25) and imgDoublePopupBg is
     * R.id.img_double_popup_bac (26).
     */
    public final ImageView valueIcon;
    public final ImageView leftImage;
    public final ImageView leftImageGray;
    public final TextView leftText;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final com.wang.avi.AVLoadingIndicatorView multipleLoadingIndicator;
    /**
     * R.id.result_layout at slot 1 and winLayout at slot 15 are both ConstraintLayouts, so callers
     * can show or hide each section as a unit.
     */
    public final android.support.constraint.ConstraintLayout resultLayout;
    public final ImageView rightImage;
    public final ImageView rightImageGray;
    public final TextView rightText;
    public final TextView coinText;
    /**
     * Mapped from R.id.tv_coin_place (27) as a plain View, while coinText is R.id.tv_coin (28) and
     * valuePlace is R.id.value_place (29).
     */
    public final View coinPlaceView;
    public final TextView contentText;
    /**
     * Typed as AppCompatTextView, not TextView, so the view at R.id.tv_value (slot 30) must be an
     * AppCompatTextView or a subclass of it.
     */
    public final AppCompatTextView valueText;
    public final View valuePlace;
    public final com.wang.avi.AVLoadingIndicatorView winLoadingIndicator;
    public final ImageView winBtnImage;
    public final TextView winBtnText;
    public final TextView winCoinText;
    public final ImageView winImage;
    public final ImageView winImageGray;
    public final android.support.constraint.ConstraintLayout winLayout;
    public final ImageView winTopImage;

    public ResultPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 37 = the root at slot 0 plus 36 mapped ids. Raising the highest index in viewIdToIndex
        // without raising this count would leave that view outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, includes, viewIdToIndex);
        this.actionLayout = (android.support.constraint.ConstraintLayout) bindings[32];
        this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[14];
        this.bgImage = (ImageView) bindings[2];
        this.btnImage = (ImageView) bindings[12];
        this.btnOk = (TextView) bindings[34];
        this.btnText = (TextView) bindings[13];
        this.centerImage = (ImageView) bindings[3];
        this.centerImageGray = (ImageView) bindings[4];
        this.centerText = (TextView) bindings[5];
        this.coinMultipleBg = (View) bindings[25];
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[23];
        this.guideTop = (android.support.constraint.Guideline) bindings[36];
        this.imgClose = (ImageView) bindings[35];
        this.imgDoublePopupBg = (View) bindings[26];
        this.valueIcon = (ImageView) bindings[24];
        this.leftImage = (ImageView) bindings[6];
        this.leftImageGray = (ImageView) bindings[7];
        this.leftText = (TextView) bindings[8];
        // Slot 0 is the root passed in; its plain tag is cleared once mapBindings has used it.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.multipleLoadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[33];
        this.resultLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.rightImage = (ImageView) bindings[9];
        this.rightImageGray = (ImageView) bindings[10];
        this.rightText = (TextView) bindings[11];
        this.coinText = (TextView) bindings[28];
        this.coinPlaceView = (View) bindings[27];
        this.contentText = (TextView) bindings[31];
        this.valueText = (AppCompatTextView) bindings[30];
        this.valuePlace = (View) bindings[29];
        this.winLoadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[21];
        this.winBtnImage = (ImageView) bindings[20];
        this.winBtnText = (TextView) bindings[22];
        this.winCoinText = (TextView) bindings[19];
        this.winImage = (ImageView) bindings[17];
        this.winImageGray = (ImageView) bindings[18];
        this.winLayout = (android.support.constraint.ConstraintLayout) bindings[15];
        this.winTopImage = (ImageView) bindings[16];
        // Attaches this binding to the root view; markDirty() then runs last, once every field has
        // been assigned.
        setRootTag(root);
        markDirty();
    }
    /**
     * Replaces any pending flags with the single bit 0x1 under the lock, then calls requestRebind() outside
     * the lock.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Same effect as markDirty(): the flag becomes 0x1 and a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // The lock guards only the flag read; the method returns true for any nonzero value,
        // including the initial -1.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copies the flags into a local and zeroes the field under the lock; no view values are
        // assigned here because the layout declares no variables.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
