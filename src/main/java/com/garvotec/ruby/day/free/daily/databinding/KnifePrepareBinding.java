/*
 * Gathers the eight named views of knife_prepare into public fields for the start-screen code,
 * including the play button, its label, the loading indicator and the countdown row. mapBindings
 * fills a nine-slot array from the root, and the constructor casts each slot to its field, links
 * the binding to the root and schedules a first pass. No variables or observed fields exist, so
 * executeBindings only clears mDirtyFlags.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for knife_prepare, the knife game's start screen, included by fragment_knife.
 */
public class KnifePrepareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order decides which cast reads which view. For example, btn_play is slot 3 and is cast
     * to ConstraintLayout, and progress_loading is slot 5 and is cast to AVLoadingIndicatorView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_help, 1);
        sViewsWithIds.put(R.id.tv_ticket_count, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.tv_play, 4);
        sViewsWithIds.put(R.id.progress_loading, 5);
        sViewsWithIds.put(R.id.free_hint, 6);
        sViewsWithIds.put(R.id.layout_countdown, 7);
        sViewsWithIds.put(R.id.tv_countdown, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final TextView tvTicketCount;
    @NonNull
    public final ConstraintLayout btnPlay;
    @NonNull
    public final TextView tvPlay;
    @NonNull
    public final AVLoadingIndicatorView progressLoading;
    @NonNull
    public final TextView freeHint;
    @NonNull
    public final LinearLayout layoutCountdown;
    @NonNull
    public final TextView tvCountdown;

    private long mDirtyFlags = -1L;

    public KnifePrepareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 9 is one more than the highest slot, which is 8 for tv_countdown; a smaller
        // count would leave no room for that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivHelp = (ImageView) bindings[1];
        this.tvTicketCount = (TextView) bindings[2];
        this.btnPlay = (ConstraintLayout) bindings[3];
        this.tvPlay = (TextView) bindings[4];
        this.progressLoading = (AVLoadingIndicatorView) bindings[5];
        this.freeHint = (TextView) bindings[6];
        this.layoutCountdown = (LinearLayout) bindings[7];
        this.tvCountdown = (TextView) bindings[8];
        setRootTag(root);
        // Marks the bindings as pending and schedules executeBindings, which has nothing to write
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is nonzero between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
