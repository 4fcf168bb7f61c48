/*
 * Gives typed access to the views of a coin reward dialog layout, so callers can reach them
 * without looking each one up by id. The constructor has mapBindings walk the inflated tree and
 * place each view at the array slot set by the static id table. It then casts each slot into a
 * field. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock. No variables can be set, so a rebind only clears that flag.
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
import com.wang.avi.AVLoadingIndicatorView;

public class CoinRewardDialogBinding extends ViewDataBinding {
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout actionLayout;
    public final TextView coinText, okButton;
    public final ImageView backgroundImage, closeImage, coinImage;
    /**
     * Null because the layout has no include tags for mapBindings to resolve.
     */
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these seven
        // ids take slots 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_coin, 2);
        sViewsWithIds.put(R.id.tv_coin, 3);
        sViewsWithIds.put(R.id.action, 4);
        sViewsWithIds.put(R.id.avi, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
        sViewsWithIds.put(R.id.img_close, 7);
    }

    public CoinRewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 8 is the root plus the seven mapped ids; a slot whose view is not found
        // stays null, and its field then holds null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionLayout = (ConstraintLayout) bindings[4];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[5];
        this.okButton = (TextView) bindings[6];
        this.closeImage = (ImageView) bindings[7];
        this.backgroundImage = (ImageView) bindings[1];
        this.coinImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root; setRootTag below records
        // this binding against the root view by a separate key.
        this.rootLayout.setTag(null);
        this.coinText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending, and 1 is the only flag this binding
            // uses; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so it
            // never sees a half-done update.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll;
            // there are no view values to push.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells the caller that no variable id is accepted, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can ever trigger a rebind.
        return false;
    }
}
