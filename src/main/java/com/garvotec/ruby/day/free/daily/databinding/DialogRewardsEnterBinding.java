/*
 * Binds the dialog_rewards_enter layout, exposing the close button, the coin text, the content
 * text and the confirm button. The constructor maps the root to slot 0 and the four ids to slots 1
 * to 4 in one walk, then casts each. Because the layout has no variables, the dirty-flag methods
 * only track whether a rebind was requested, and executeBindings clears that flag.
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
 * Asks to confirm spending coins on a gift card.
 */
public class DialogRewardsEnterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's index in the bindings array, in the same order the constructor
        // reads them.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_coins, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView btnConfirm;

    /**
     * -1 marks every bit dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogRewardsEnterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots cover the root plus four ids. Raising an index above 4 would need a larger
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is cast to LinearLayout, so the layout root must be that class or a subclass,
        // or the cast fails.
        this.rootLayout.setTag(null);
        this.btnClose = (ImageView) bindings[1];
        this.tvCoins = (TextView) bindings[2];
        this.tvContent = (TextView) bindings[3];
        this.btnConfirm = (TextView) bindings[4];
        setRootTag(root);
        // Sets the flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, because the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the reset matters to callers.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is observed.
        return false;
    }

    public static DialogRewardsEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_rewards_enter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
