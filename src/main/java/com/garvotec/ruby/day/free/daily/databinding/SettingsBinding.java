/*
 * Gives typed access to the views of a settings screen: toolbar, background, the privacy, terms,
 * feedback and logout rows, and an update area with icon, update text and version text. The
 * constructor maps eleven id'd views plus the root into a twelve-slot array, casts each slot into
 * a field and invalidates. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock. The layout has no variables, so a rebind only clears the flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class SettingsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout commonParent;
    public final ImageView iconImage;
    public final ConstraintLayout updateLayout;
    public final RelativeLayout feedbackItem;
    public final RelativeLayout logoutItem;
    public final RelativeLayout privacyPolicyItem;
    public final RelativeLayout termsItem;
    /**
     * This is the support library Toolbar, so the view at that id must be that class or a subclass
     * for the cast to succeed.
     */
    public final Toolbar toolbar;
    public final TextView updateText;
    /**
     * Held as plain View, so any widget type at that id passes the cast.
     */
    public final View background;

    public final TextView versionText;
    /**
     * Has no initializer; the constructor sets it to -1 right after super.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nonzero before mapping; invalidateAll at the end replaces it with 1.
        mDirtyFlags = -1;
        // 12 slots: root 0 plus eleven ids, so logoutItem at slot 11 is the last index.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.commonParent = (ConstraintLayout) bindings[1];
        this.updateLayout = (ConstraintLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[2];
        this.iconImage = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read on the root; setRootTag stores the binding by its own
        // key.
        this.rootLayout.setTag(null);
        this.feedbackItem = (RelativeLayout) bindings[6];
        this.logoutItem = (RelativeLayout) bindings[11];
        this.privacyPolicyItem = (RelativeLayout) bindings[4];
        this.termsItem = (RelativeLayout) bindings[5];
        this.updateText = (TextView) bindings[9];
        this.versionText = (TextView) bindings[10];
        this.background = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Eleven ids take slots 1 through 11 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_common_parent, 1);
        sViewsWithIds.put(R.id.common_toolbar, 2);
        sViewsWithIds.put(R.id.view_bg, 3);
        sViewsWithIds.put(R.id.tv_privacy_policy, 4);
        sViewsWithIds.put(R.id.tv_terms_of_service, 5);
        sViewsWithIds.put(R.id.tv_feedback, 6);
        sViewsWithIds.put(R.id.cl_update, 7);
        sViewsWithIds.put(R.id.img_icon, 8);
        sViewsWithIds.put(R.id.tv_update, 9);
        sViewsWithIds.put(R.id.tv_version, 10);
        sViewsWithIds.put(R.id.tv_logout, 11);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit; requestRebind schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags, whether the initial -1 or 1, mean work is pending.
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
            // Clearing to 0 ends the pending state; no view values are pushed.
            this.mDirtyFlags = 0
            ;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change leads to a rebind.
        return false;
    }
}
