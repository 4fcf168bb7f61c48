/*
 * Gives typed access to the views of a slot-machine style game screen. These include a TigerView,
 * a progress bar with cumulative-reward counters, a timer, free and play buttons, a loading
 * indicator and a waiting overlay. The constructor maps twenty id'd views plus the root into a
 * twenty-one-slot array and casts each slot into a field. It then invalidates. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock. With no
 * variables or observed fields, a rebind only clears that flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.widget.tiger.TigerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TigerGameBinding extends ViewDataBinding {
    /**
     * These ConstraintLayouts act as buttons and containers; the casts below require each one to
     * be a ConstraintLayout in the layout.
     */
    public final ConstraintLayout freeButton, playButton, playLayout, progressLayout, timeLayout;
    public final ImageView cumulativeImage;
    public final CardView card;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView cumulativeCountText, cumulativeRewardsText, freeText,
            freeCountText, freeLeftText, playText, timeText;
    public final FrameLayout waitingLayout;
    public final ProgressBar progressBar;
    /**
     * A custom view from the app's widget package; the cast only checks that the view at
     * tiger_view is of that class.
     */
    public final TigerView tigerView;
    /**
     * Held as plain View, so the cast accepts any widget type at these ids.
     */
    public final View timeImage, topLayout;
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Twenty ids take slots 1 through 20 in layout order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.tiger_view, 2);
        sViewsWithIds.put(R.id.cl_progress, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.tv_cumulative_count, 5);
        sViewsWithIds.put(R.id.img_cumulative, 6);
        sViewsWithIds.put(R.id.tv_cumulative_rewards, 7);
        sViewsWithIds.put(R.id.time_parent, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.img_time, 10);
        sViewsWithIds.put(R.id.btn_free, 11);
        sViewsWithIds.put(R.id.avi, 12);
        sViewsWithIds.put(R.id.tv_free_left, 13);
        sViewsWithIds.put(R.id.tv_free, 14);
        sViewsWithIds.put(R.id.cl_play, 15);
        sViewsWithIds.put(R.id.card, 16);
        sViewsWithIds.put(R.id.btn_play, 17);
        sViewsWithIds.put(R.id.tv_play, 18);
        sViewsWithIds.put(R.id.tv_free_count, 19);
        sViewsWithIds.put(R.id.waiting_parent, 20);
    }

    public TigerGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots: the root plus twenty ids, so waitingLayout at slot 20 is the last index.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[12];
        this.freeButton = (ConstraintLayout) bindings[11];
        this.playButton = (ConstraintLayout) bindings[17];
        this.card = (CardView) bindings[16];
        this.playLayout = (ConstraintLayout) bindings[15];
        this.progressLayout = (ConstraintLayout) bindings[3];
        // topLayout comes from cl_top at slot 1 but is typed only as View.
        this.topLayout = (View) bindings[1];
        this.cumulativeImage = (ImageView) bindings[6];
        this.timeImage = (View) bindings[10];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag mapBindings read; setRootTag then attaches this binding by its own
        // key.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        // Slot 2 maps tiger_view; a different view class there would throw ClassCastException
        // here.
        this.tigerView = (TigerView) bindings[2];
        this.timeLayout = (ConstraintLayout) bindings[8];
        this.cumulativeCountText = (TextView) bindings[5];
        this.cumulativeRewardsText = (TextView) bindings[7];
        this.freeText = (TextView) bindings[14];
        this.freeCountText = (TextView) bindings[19];
        this.freeLeftText = (TextView) bindings[13];
        this.playText = (TextView) bindings[18];
        this.timeText = (TextView) bindings[9];
        // The waiting overlay is a FrameLayout at slot 20, the last entry in the id table.
        this.waitingLayout = (FrameLayout) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; requestRebind schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
            // Setting 0 marks the rebind done; nothing is written to the views.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change leads to a rebind.
        return false;
    }
}
