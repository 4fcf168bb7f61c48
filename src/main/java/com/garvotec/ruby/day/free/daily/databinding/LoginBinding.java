/*
 * Binds three button containers, two icons, a progress frame and the ConstraintLayout root of a
 * login layout to typed fields; with no includes, variables or expressions, the rebind methods
 * only set and clear one dirty bit.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;

public class LoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes; slot 6 is the highest, so mapBindings is
     * sized 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_facebook, 1);
        sViewsWithIds.put(R.id.img_facebook, 2);
        sViewsWithIds.put(R.id.btn_google, 3);
        sViewsWithIds.put(R.id.img_google, 4);
        sViewsWithIds.put(R.id.btn_guest, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    @NonNull
    public final ConstraintLayout btnFacebook;
    @NonNull
    public final ConstraintLayout btnGoogle;
    @NonNull
    public final ConstraintLayout btnGuest;
    @NonNull
    public final ImageView imgFacebook;
    @NonNull
    public final ImageView imgGoogle;
    /**
     * Private: callers reach the root through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout progress;

    /**
     * Every bit set until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnFacebook = (ConstraintLayout) bindings[1];
        this.btnGoogle = (ConstraintLayout) bindings[3];
        this.btnGuest = (ConstraintLayout) bindings[5];
        this.imgFacebook = (ImageView) bindings[2];
        this.imgGoogle = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout's root tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.progress = (FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the rebind bit when there are no local fields.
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
            // Only clears the flag; no view is written.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }
}
