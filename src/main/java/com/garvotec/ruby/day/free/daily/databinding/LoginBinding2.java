/*
 * Binds a login layout of 13 views to typed fields: two guidelines, image and text buttons, a
 * privacy row and a progress frame. The static inflate methods go through DataBindingUtil.inflate,
 * which inflates the layout and returns its binding. The constructor then has mapBindings place
 * the root at slot 0 and each listed id at its slot, casts them into fields and marks a rebind
 * pending. The layout has no variables, so executeBindings() only clears that mark, and
 * setVariable and onFieldChange always return false.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class LoginBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true from construction until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.img_lucky_winner, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.btn_facebook, 5);
        sViewsWithIds.put(R.id.img_facebook, 6);
        sViewsWithIds.put(R.id.btn_guest, 7);
        sViewsWithIds.put(R.id.layout_privacy, 8);
        sViewsWithIds.put(R.id.tv_terms_service, 9);
        sViewsWithIds.put(R.id.tv_center, 10);
        sViewsWithIds.put(R.id.tv_privacy, 11);
        sViewsWithIds.put(R.id.login_progress, 12);
    }
    /**
     * Fields are declared out of slot order; the constructor's casts link each one to its slot.
     */
    public final ConstraintLayout facebookButton;
    public final TextView guestButton;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ImageView facebookImage;
    public final TextView luckyWinnerText;
    public final ImageView logoImage;
    public final ConstraintLayout privacyLayout;
    public final FrameLayout loginProgress;
    public final ConstraintLayout rootLayout;
    public final TextView centerText;
    public final TextView privacyText;
    public final TextView termsText;

    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root at 0 and twelve ids at 1 to 12, e.g. R.id.login_progress at 12
        // becomes loginProgress.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.facebookButton = (ConstraintLayout) bindings[5];
        this.guestButton = (TextView) bindings[7];
        this.topGuideline = (Guideline) bindings[3];
        this.bottomGuideline = (Guideline) bindings[4];
        this.facebookImage = (ImageView) bindings[6];
        this.luckyWinnerText = (TextView) bindings[2];
        this.logoImage = (ImageView) bindings[1];
        this.privacyLayout = (ConstraintLayout) bindings[8];
        this.loginProgress = (FrameLayout) bindings[12];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag mapBindings used; setRootTag below keeps this binding on the root
        // instead.
        this.rootLayout.setTag(null);
        this.centerText = (TextView) bindings[10];
        this.privacyText = (TextView) bindings[11];
        this.termsText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Nonzero keeps hasPendingBindings() true. 0x1 is the only flag used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll() and executeBindings().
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

    public static LoginBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil maps layout_login to this class, otherwise it
        // throws ClassCastException; with attachToRoot true the view is added to root.
        return (LoginBinding2)DataBindingUtil.inflate(inflater, com.garvotec.ruby.day.free.daily.R.layout.layout_login, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were given to super, so nothing here triggers a rebind.
        return false;
    }
}
