/*
 * Gives typed access to the views of the dialog_cash_crazy_open layout. The constructor walks the
 * inflated tree once through mapBindings, which places each view at the slot its id is given in
 * sViewsWithIds, then casts each slot into a field. The layout declares no variables, so the dirty
 * flag only records that a rebind was asked for, and executeBindings just clears it.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wang.avi.AVLoadingIndicatorView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The Cash Crazy gift: how many are left, open, close, and the spinner while it opens.
 */
public class CashCrazyGiftDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The number paired with each id is that view's index in the bindings array. Index 0 is
        // kept for the root, so the numbers start at 1.
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.btn_open, 3);
        sViewsWithIds.put(R.id.avi, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView btnOpen;
    @NonNull
    public final AVLoadingIndicatorView loading;

    /**
     * Starts at -1 so every bit reads as dirty before the first pass. invalidateAll later narrows
     * it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public CashCrazyGiftDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 5 is the root plus the four ids above. It must be at least one more than
        // the largest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping, before setRootTag stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.imgClose = (ImageView) bindings[1];
        this.tvLeft = (TextView) bindings[2];
        this.btnOpen = (TextView) bindings[3];
        this.loading = (AVLoadingIndicatorView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own lock in each method here, so
        // setting it cannot interleave with the clear in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    public static CashCrazyGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component explicitly, matching what the constructor receives
        // through DataBindingUtil.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_cash_crazy_open, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
