package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.widget.CrazyBanner;

/**
 * Gives typed, final access to the views of a reward dialog layout: a close image, background
 * views, a CrazyBanner, money and invite texts, and a progress bar inside a frame. The constructor
 * resolves all eleven id-bearing views plus the root in one mapBindings pass and attaches itself
 * to the root. It declares no variables, so its rebind cycle only resets a dirty flag.
 */
public class RewardDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its slot in the bindings array; slots run from 1 to 11 and
     * slot 0 holds the root, which gives the 12 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.v_bg, 3);
        sViewsWithIds.put(R.id.bg_center, 4);
        sViewsWithIds.put(R.id.crazy_banner, 5);
        sViewsWithIds.put(R.id.bg_top, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_invite, 8);
        sViewsWithIds.put(R.id.tv_progress_content, 9);
        sViewsWithIds.put(R.id.fl_progress, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }

    public final View bgCenter;
    public final View bgTop;
    public final ConstraintLayout content;
    public final CrazyBanner crazyBanner;
    public final FrameLayout flProgress;
    public final ImageView imgClose;
    private final ConstraintLayout rootLayout;
    public final ProgressBar progress;
    public final TextView tvInvite;
    public final TextView tvMoney;
    public final TextView tvProgressContent;
    public final View vBg;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public RewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match that view's type in the layout, or construction fails with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bgCenter = (View) bindings[4];
        this.bgTop = (View) bindings[6];
        this.content = (ConstraintLayout) bindings[2];
        this.crazyBanner = (CrazyBanner) bindings[5];
        this.flProgress = (FrameLayout) bindings[10];
        this.imgClose = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared so that setRootTag(root) can store this binding there, where
        // DataBindingUtil lookups find it.
        this.rootLayout.setTag(null);
        this.progress = (ProgressBar) bindings[11];
        this.tvInvite = (TextView) bindings[8];
        this.tvMoney = (TextView) bindings[7];
        this.tvProgressContent = (TextView) bindings[9];
        this.vBg = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and asks the framework through requestRebind to run
            // executeBindings.
            mDirtyFlags = 1;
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock that invalidateAll uses; with no variables
        // there is nothing further to bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every set request is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
