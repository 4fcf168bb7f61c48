/*
 * Exposes seventeen tagged views of a spin panel layout and its public root, including the spin
 * and animation frames, a time display, free and play buttons with their texts and counters, and a
 * waiting frame. The static block gives each id a slot, mapBindings fills an array of 18, and the
 * constructor casts each slot to its field type. With no variables declared, markAllDirty,
 * hasPendingBindings and executeBindings only track and clear a pending flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SpinPanelBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout animView;
    /**
     * Loading indicator from the com.wang.avi library, held in slot 9 next to the free button.
     */
    public final AVLoadingIndicatorView avi;
    public final ConstraintLayout btnFree;
    public final ConstraintLayout btnPlay;
    public final CardView card;
    public final ConstraintLayout clPlay;
    /**
     * Typed as plain View, like ivSpinOne and viewTitlePlace, so any view class in its slot
     * satisfies the cast.
     */
    public final View imgTime;
    public final View ivSpinOne;
    public final ConstraintLayout root;
    public final TextView tvFree;
    public final TextView tvFreeCount;
    public final TextView tvFreeLeft;
    public final TextView tvPlay;
    public final TextView tvTime;
    public final FrameLayout viewSpin;
    public final View viewTitlePlace;
    public final FrameLayout waitingParent;
    /**
     * Declared last but filled from slot 5, between viewSpin's and tvTime's slots.
     */
    public final ConstraintLayout timeParent;
    
    /**
     * Nonzero while a rebind is pending; after construction the only value set is 1.
     */
    private long dirtyFlags;
    
    public SpinPanelBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slots run from 0 (root) to 17 (waiting_parent), so the array length must be at least 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, SpinPanelBinding.sIncludes, SpinPanelBinding.sViewsWithIds);
        // Fields are assigned in rough name order, not slot order; each cast must match the view
        // class at its slot or a ClassCastException is thrown here.
        this.animView = (FrameLayout)bindings[2];
        this.avi = (AVLoadingIndicatorView)bindings[9];
        this.btnFree = (ConstraintLayout)bindings[8];
        this.btnPlay = (ConstraintLayout)bindings[14];
        this.card = (CardView)bindings[13];
        this.clPlay = (ConstraintLayout)bindings[12];
        this.imgTime = (View)bindings[7];
        this.ivSpinOne = (View)bindings[4];
        this.root = (ConstraintLayout)bindings[0];
        // Drops the layout tag mapBindings used to locate the root.
        this.root.setTag(null);
        this.timeParent = (ConstraintLayout)bindings[5];
        this.tvFree = (TextView)bindings[11];
        this.tvFreeCount = (TextView)bindings[16];
        this.tvFreeLeft = (TextView)bindings[10];
        this.tvPlay = (TextView)bindings[15];
        this.tvTime = (TextView)bindings[6];
        this.viewSpin = (FrameLayout)bindings[3];
        this.viewTitlePlace = (View)bindings[1];
        this.waitingParent = (FrameLayout)bindings[17];
        // Registers this binding on the root view so it can be looked up from that view.
        this.setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind.
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock; the library then schedules executeBindings.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Read and zeroed in one locked step so a concurrent markAllDirty is not lost; no view
            // updates follow.
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.view_title_place, 1);
        SpinPanelBinding.sViewsWithIds.put(R.id.anim_view, 2);
        SpinPanelBinding.sViewsWithIds.put(R.id.view_spin, 3);
        SpinPanelBinding.sViewsWithIds.put(R.id.iv_spin_one, 4);
        SpinPanelBinding.sViewsWithIds.put(R.id.time_parent, 5);
        SpinPanelBinding.sViewsWithIds.put(R.id.tv_time, 6);
        SpinPanelBinding.sViewsWithIds.put(R.id.img_time, 7);
        SpinPanelBinding.sViewsWithIds.put(R.id.btn_free, 8);
        SpinPanelBinding.sViewsWithIds.put(R.id.avi, 9);
        SpinPanelBinding.sViewsWithIds.put(R.id.tv_free_left, 10);
        SpinPanelBinding.sViewsWithIds.put(R.id.tv_free, 11);
        SpinPanelBinding.sViewsWithIds.put(R.id.cl_play, 12);
        SpinPanelBinding.sViewsWithIds.put(R.id.card, 13);
        SpinPanelBinding.sViewsWithIds.put(R.id.btn_play, 14);
        SpinPanelBinding.sViewsWithIds.put(R.id.tv_play, 15);
        SpinPanelBinding.sViewsWithIds.put(R.id.tv_free_count, 16);
        SpinPanelBinding.sViewsWithIds.put(R.id.waiting_parent, 17);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
