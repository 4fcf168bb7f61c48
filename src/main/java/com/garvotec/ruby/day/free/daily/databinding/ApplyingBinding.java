/*
 * Holds direct references to the views of the include_applying layout, so callers can set text and
 * listeners without looking views up. The constructor maps the inflated tree once and stores the
 * root and six views by index. invalidateAll, hasPendingBindings and executeBindings then share
 * the mDirtyFlags word. The layout binds no variables, so a rebind only clears the flags and
 * changes no view.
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
 * The waiting panel of a withdrawal: channel, amount, apply time, help and close.
 */
public class ApplyingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 1 to 6 give each id its slot in the array that mapBindings returns; slot 0 is
        // the root, hence the count of 7 below.
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.tv_channel, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.btn_help, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView channelText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView helpButton;

    /**
     * Starts with every bit set, so the binding counts as pending even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ApplyingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[1];
        this.hintView = (TextView) bindings[2];
        this.channelText = (TextView) bindings[3];
        this.amountText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.helpButton = (TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs later on and
        // resets the flags.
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ApplyingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates include_applying through DataBindingUtil; with attachToRoot false, the parent
        // only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.include_applying, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
