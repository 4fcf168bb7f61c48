package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views of the first missed-reward dialog layout to typed final fields. These are a
 * header, a day label, a list over a background, a loading indicator, OK and cancel texts and a
 * close image. The static inflate methods inflate the daily_reward_dialog_missed_first layout
 * through DataBindingUtil. That runs the constructor, which maps eleven id-bearing views plus the
 * root in one pass and stores the binding on the root. With no variables, rebinding only resets a
 * dirty flag.
 */
public class RewardMissedFirstBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 11 of the array from mapBindings; slot 0 is the root, for 12
     * slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycler_bg, 3);
        sViewsWithIds.put(R.id.tv_day, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.avi, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
    }

    public final ConstraintLayout action;
    public final AVLoadingIndicatorView avi;
    public final TextView btnOk;
    public final ConstraintLayout content;
    public final View guideLine;
    public final ImageView imgClose;
    public final ImageView ivHeader;
    private final ConstraintLayout rootLayout;
    public final RecyclerView recycler;
    public final ConstraintLayout recyclerBg;
    public final TextView tvCancel;
    public final TextView tvDay;
    /**
     * -1 marks everything dirty, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public RewardMissedFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below must match each view's type in the layout, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.action = (ConstraintLayout) bindings[8];
        this.avi = (AVLoadingIndicatorView) bindings[9];
        this.btnOk = (TextView) bindings[10];
        this.content = (ConstraintLayout) bindings[2];
        this.guideLine = (View) bindings[6];
        this.imgClose = (ImageView) bindings[1];
        this.ivHeader = (ImageView) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) stores this binding on it.
        this.rootLayout.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.recyclerBg = (ConstraintLayout) bindings[3];
        this.tvCancel = (TextView) bindings[11];
        this.tvDay = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Flags are swapped to zero under the lock shared with invalidateAll and
        // hasPendingBindings; nothing else is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static RewardMissedFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RewardMissedFirstBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; the result is cast to
        // this class, so the layout must be bound to it.
        return (RewardMissedFirstBinding)DataBindingUtil.inflate(inflater, R.layout.daily_reward_dialog_missed_first, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variable ids, so every set request returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
