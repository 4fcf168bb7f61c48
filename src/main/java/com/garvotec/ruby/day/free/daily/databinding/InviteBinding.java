/*
 * Binds twenty-three id-tagged views of an invite screen and its ConstraintLayout root to typed
 * fields. These include text views, an edit field with error tips and a submit text, a loading
 * indicator, a LightningView, and a tab strip paired with a NoScrollViewPager. There are no
 * includes, variables or expressions, so the constructor does all the work by casting slots, and
 * the rebind methods only keep a one-bit dirty flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.widget.LightningView;
import com.garvotec.ruby.day.free.daily.widget.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class InviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.cl_header, 4);
        sViewsWithIds.put(R.id.tv_cash, 5);
        sViewsWithIds.put(R.id.tv_top_content, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_get_more, 8);
        sViewsWithIds.put(R.id.lightning, 9);
        sViewsWithIds.put(R.id.tv_bottom_content, 10);
        sViewsWithIds.put(R.id.cl_share, 11);
        sViewsWithIds.put(R.id.tv_left, 12);
        sViewsWithIds.put(R.id.tv_code, 13);
        sViewsWithIds.put(R.id.tv_copy, 14);
        // The enter-code ids take the consecutive slots 15 to 21.
        sViewsWithIds.put(R.id.cl_enter_code, 15);
        sViewsWithIds.put(R.id.tv_enter_code_title, 16);
        sViewsWithIds.put(R.id.et_enter_code, 17);
        sViewsWithIds.put(R.id.coin_text, 18);
        sViewsWithIds.put(R.id.tv_enter_error_tips, 19);
        sViewsWithIds.put(R.id.tv_submit, 20);
        sViewsWithIds.put(R.id.avi, 21);
        // tab and view_pager fill the last two slots, 22 and 23.
        sViewsWithIds.put(R.id.tab, 22);
        sViewsWithIds.put(R.id.view_pager, 23);
    }

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final ConstraintLayout clEnterCode;
    @NonNull
    public final ConstraintLayout clHeader;
    @NonNull
    public final ConstraintLayout clShare;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final AppCompatEditText etEnterCode;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LightningView lightning;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SmartTabLayout tab;
    @NonNull
    public final TextView tvBottomContent;
    @NonNull
    public final TextView tvCash;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final AppCompatTextView tvCopy;
    @NonNull
    public final AppCompatTextView tvEnterCodeTitle;
    @NonNull
    public final TextView tvEnterErrorTips;
    @NonNull
    public final AppCompatTextView tvGetMore;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final AppCompatTextView tvSubmit;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopContent;
    @NonNull
    public final NoScrollViewPager viewPager;
    /**
     * Every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public InviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Each id in the table must be present in the layout; a missing one leaves its slot null
        // even though the field is marked @NonNull.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Every cast below must match the layout's view class, or construction throws
        // ClassCastException.
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[21];
        this.clEnterCode = (ConstraintLayout) bindings[15];
        this.clHeader = (ConstraintLayout) bindings[4];
        this.clShare = (ConstraintLayout) bindings[11];
        this.clTop = (ConstraintLayout) bindings[1];
        this.coinText = (TextView) bindings[18];
        this.etEnterCode = (AppCompatEditText) bindings[17];
        this.imgClose = (ImageView) bindings[3];
        this.lightning = (LightningView) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout's tag from the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.tab = (SmartTabLayout) bindings[22];
        this.tvBottomContent = (TextView) bindings[10];
        this.tvCash = (TextView) bindings[5];
        this.tvCode = (TextView) bindings[13];
        this.tvCopy = (AppCompatTextView) bindings[14];
        this.tvEnterCodeTitle = (AppCompatTextView) bindings[16];
        this.tvEnterErrorTips = (TextView) bindings[19];
        this.tvGetMore = (AppCompatTextView) bindings[8];
        this.tvLeft = (TextView) bindings[12];
        this.tvMoney = (TextView) bindings[7];
        this.tvSubmit = (AppCompatTextView) bindings[20];
        this.tvTitle = (TextView) bindings[2];
        this.tvTopContent = (TextView) bindings[6];
        this.viewPager = (NoScrollViewPager) bindings[23];
        setRootTag(root);
        // Marks the binding dirty so one rebind pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks a full rebind when there are no local fields.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Only the own flag is checked, because there are no child bindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Only clears the flag; with no expressions, nothing is pushed to the views.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never marks the binding dirty.
        return false;
    }
}
