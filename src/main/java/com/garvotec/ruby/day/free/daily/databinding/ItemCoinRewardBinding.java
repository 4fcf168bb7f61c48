/*
 * Gives a gift-card row of item_coin_reward typed handles to its cover image, its three text
 * fields and its mask view, which the code that fills the row sets directly. mapBindings locates
 * all five by id in one walk of the view tree, and the constructor casts each slot to its view
 * type. No layout variables or observed fields exist, so a rebind only clears the dirty flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * One gift card: cover, coin cost, dollar value, cards left, and the mask of a used card.
 */
public class ItemCoinRewardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow the order of the public fields below. With slot 0 taken by the root,
     * mapBindings needs an array of size 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_coins, 2);
        sViewsWithIds.put(R.id.tv_cash, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.used_mask, 5);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvCash;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final View usedMask;

    private long mDirtyFlags = -1L;

    public ItemCoinRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below throws ClassCastException if the layout changes a view's type, for
        // example if tv_left became an ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.tvCoins = (TextView) bindings[2];
        this.tvCash = (TextView) bindings[3];
        this.tvLeft = (TextView) bindings[4];
        this.usedMask = (View) bindings[5];
        // Stores this binding on the root, which lets DataBindingUtil.getBinding return it for the
        // inflated view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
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
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ItemCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is
        // left unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_coin_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
