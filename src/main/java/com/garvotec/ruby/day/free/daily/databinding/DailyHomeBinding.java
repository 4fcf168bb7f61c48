/*
 * Binds sixteen id-tagged views of a scrolling screen and its NestedScrollView root to typed
 * fields; the layout has no includes, variables or expressions. The static id table feeds
 * mapBindings, and the constructor casts each slot and tags the root. The rebind methods track
 * only one dirty bit, because there is nothing to push into the views.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.main.DailyClaimCountDownView;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.ScratchCardPageView;

public class DailyHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 12 follow layout order, then the four return arrows. The size 17 given to mapBindings must stay one more
        // than the highest slot. Note that knife_parent, lucky_spin, quiz and lucky_eggs_parent
        // are all read as ImageView.
        sViewsWithIds.put(R.id.view_title_place, 1);
        sViewsWithIds.put(R.id.scratch_page_view, 2);
        sViewsWithIds.put(R.id.knife_parent, 3);
        sViewsWithIds.put(R.id.iv_knife_action, 4);
        sViewsWithIds.put(R.id.lucky_spin, 5);
        sViewsWithIds.put(R.id.iv_spin_action, 6);
        sViewsWithIds.put(R.id.quiz, 7);
        sViewsWithIds.put(R.id.iv_quiz_action, 8);
        sViewsWithIds.put(R.id.lucky_eggs_parent, 9);
        sViewsWithIds.put(R.id.iv_eggs_action, 10);
        sViewsWithIds.put(R.id.iv_wall, 11);
        // This custom view takes slot 12 and is cast to DailyClaimCountDownView in the
        // constructor.
        sViewsWithIds.put(R.id.daily_claim_count_down, 12);
        sViewsWithIds.put(R.id.iv_return_first, 13);
        sViewsWithIds.put(R.id.iv_return_second, 14);
        sViewsWithIds.put(R.id.iv_return_third, 15);
        sViewsWithIds.put(R.id.iv_return_fourth, 16);
    }

    @NonNull
    public final DailyClaimCountDownView dailyClaimCountDown;
    @NonNull
    public final ImageView ivEggsAction;
    @NonNull
    public final ImageView ivKnifeAction;
    @NonNull
    public final ImageView ivQuizAction;
    @NonNull
    public final ImageView ivSpinAction;
    @NonNull
    public final ImageView ivReturnFirst;
    @NonNull
    public final ImageView ivReturnSecond;
    @NonNull
    public final ImageView ivReturnThird;
    @NonNull
    public final ImageView ivReturnFourth;
    @NonNull
    public final ImageView ivWall;
    @NonNull
    public final ImageView knifeParent;
    @NonNull
    public final ImageView luckyEggsParent;
    @NonNull
    public final ImageView luckySpin;
    @NonNull
    public final ImageView quiz;
    @NonNull
    public final ScratchCardPageView scratchPageView;
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final View viewTitlePlace;
    /**
     * All bits set until invalidateAll in the constructor replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DailyHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Each id in the table must exist in the layout; a missing one leaves its slot null even
        // though the field is marked @NonNull.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each cast must match the layout's view class, or construction throws ClassCastException.
        this.dailyClaimCountDown = (DailyClaimCountDownView) bindings[12];
        this.ivEggsAction = (ImageView) bindings[10];
        this.ivKnifeAction = (ImageView) bindings[4];
        this.ivQuizAction = (ImageView) bindings[8];
        this.ivSpinAction = (ImageView) bindings[6];
        this.ivReturnFirst = (ImageView) bindings[13];
        this.ivReturnSecond = (ImageView) bindings[14];
        this.ivReturnThird = (ImageView) bindings[15];
        this.ivReturnFourth = (ImageView) bindings[16];
        this.ivWall = (ImageView) bindings[11];
        this.knifeParent = (ImageView) bindings[3];
        this.luckyEggsParent = (ImageView) bindings[9];
        this.luckySpin = (ImageView) bindings[5];
        this.quiz = (ImageView) bindings[7];
        this.scratchPageView = (ScratchCardPageView) bindings[2];
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the tag the layout left on the root before setRootTag stores this binding there.
        this.rootScrollView.setTag(null);
        this.viewTitlePlace = (View) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is bit 0: with no local fields, the full-rebind bit is the lowest one.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the own flag matters, because there are no children to ask.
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
            // Only clears the flag; with no expressions, no view is written.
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
        // Nothing is observed, so this always returns false.
        return false;
    }
}
