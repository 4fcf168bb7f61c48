/*
 * Holds typed references to the ten named views of knife_game, from the level text and indicators
 * to the wheel, bonus and knife images and the knife list, so the game code can move and update
 * them directly. The constructor fills an 11-slot array with mapBindings, casts each slot to its
 * field and links the binding to the root. The layout has no variables or observed fields, so the
 * rebind cycle only toggles mDirtyFlags.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for knife_game, the knife game's playing field, included by fragment_knife.
 */
public class KnifeGameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 10 in the order listed, and slot 0 is the root, hence 11 in mapBindings.
     * Views nested inside game_container or wheel_layout are found as well, because mapBindings
     * walks the whole tree under the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_container, 1);
        sViewsWithIds.put(R.id.tv_level, 2);
        sViewsWithIds.put(R.id.indicator_layout, 3);
        sViewsWithIds.put(R.id.bonus_collected, 4);
        sViewsWithIds.put(R.id.wheel_layout, 5);
        sViewsWithIds.put(R.id.iv_wheel, 6);
        sViewsWithIds.put(R.id.iv_bonus, 7);
        sViewsWithIds.put(R.id.iv_level_clear, 8);
        sViewsWithIds.put(R.id.rv_knives, 9);
        sViewsWithIds.put(R.id.iv_knife, 10);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout gameContainer;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final View bonusCollected;
    @NonNull
    public final FrameLayout wheelLayout;
    @NonNull
    public final ImageView ivWheel;
    @NonNull
    public final ImageView ivBonus;
    @NonNull
    public final ImageView ivLevelClear;
    @NonNull
    public final RecyclerView rvKnives;
    @NonNull
    public final ImageView ivKnife;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;

    public KnifeGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the layout's own tag from the root, which mapBindings has already read, before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.gameContainer = (FrameLayout) bindings[1];
        this.tvLevel = (TextView) bindings[2];
        this.indicatorLayout = (LinearLayout) bindings[3];
        this.bonusCollected = (View) bindings[4];
        this.wheelLayout = (FrameLayout) bindings[5];
        this.ivWheel = (ImageView) bindings[6];
        this.ivBonus = (ImageView) bindings[7];
        this.ivLevelClear = (ImageView) bindings[8];
        this.rvKnives = (RecyclerView) bindings[9];
        this.ivKnife = (ImageView) bindings[10];
        setRootTag(root);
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
            // Reads the flag under the same lock that guards the writes in invalidateAll and
            // executeBindings.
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
        // Returning false tells the caller that knife_game has no variable with this id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
