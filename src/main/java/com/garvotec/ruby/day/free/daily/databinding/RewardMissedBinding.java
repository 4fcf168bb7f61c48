/*
 * Exposes the views of a missed-reward layout as typed final fields: icons for days 2, 4 and 7, a
 * progress bar, a list, an OK text and a close image. One mapBindings pass fills ten id-bearing
 * slots plus the root, and then the binding stores itself on the root. With no variables,
 * pending-binding state is only a dirty flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class RewardMissedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 index the array returned by mapBindings; slot 0 is the root, which gives a
     * count of 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.view_top, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.iv_day_2, 4);
        sViewsWithIds.put(R.id.iv_day_4, 5);
        sViewsWithIds.put(R.id.iv_day_7, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.btn_ok, 9);
        sViewsWithIds.put(R.id.img_close, 10);
    }

    public final ConstraintLayout action;
    public final TextView btnOk;
    public final ConstraintLayout content;
    public final ImageView imgClose;
    public final ImageView ivDay2;
    public final ImageView ivDay4;
    public final ImageView ivDay7;
    private final ConstraintLayout rootLayout;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final View viewTop;
    /**
     * All bits start set, so a new binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public RewardMissedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fields are filled by slot rather than in slot order; for example, ivDay2, ivDay4 and
        // ivDay7 come from slots 4, 5 and 6.
        this.action = (ConstraintLayout) bindings[8];
        this.btnOk = (TextView) bindings[9];
        this.content = (ConstraintLayout) bindings[1];
        this.imgClose = (ImageView) bindings[10];
        this.ivDay2 = (ImageView) bindings[4];
        this.ivDay4 = (ImageView) bindings[5];
        this.ivDay7 = (ImageView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag leaves it free for setRootTag(root), which records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.progress = (ProgressBar) bindings[3];
        this.recycler = (RecyclerView) bindings[7];
        this.viewTop = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty flag, and requestRebind asks the framework to run executeBindings.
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
        // Reads and clears the flags under the same lock as invalidateAll and hasPendingBindings;
        // there is nothing else to bind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
