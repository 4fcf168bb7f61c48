/*
 * Gives typed access to the avatar, name, description, amount and date views of one
 * item_withdrawal row. The constructor fills a six-slot array with one mapBindings walk, passing
 * null for included layouts. It copies each slot into a final field, stores this binding as the
 * root tag and requests a rebind that only clears mDirtyFlags. The row text and image are
 * therefore set by whoever holds the binding, for example a list adapter that keeps one binding
 * per row, and inflate returns a binding that is either attached to root or left detached.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * One payout: avatar, name, what it was for, amount and date.
 */
public class WithdrawalItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDate;

    private long mDirtyFlags = -1L;

    public WithdrawalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the LinearLayout root at 0, then iv_avatar, tv_name, tv_desc, tv_amount and
        // tv_date at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag; setRootTag later stores this binding on the root view.
        this.rootLayout.setTag(null);
        // The cast throws ClassCastException unless the layout's iv_avatar is an ImageView.
        this.ivAvatar = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvDesc = (TextView) bindings[3];
        this.tvAmount = (TextView) bindings[4];
        this.tvDate = (TextView) bindings[5];
        setRootTag(root);
        // Sets one dirty bit and schedules a rebind, so hasPendingBindings is true until then.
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
            // Resetting the flag is the whole rebind, since no view here depends on a variable.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id: the row takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static WithdrawalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_withdrawal with the default component passed explicitly and returns its
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_withdrawal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
