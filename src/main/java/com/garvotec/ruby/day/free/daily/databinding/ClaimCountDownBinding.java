/*
 * Holds typed references to the claim button and the two count-down texts of the claim_count_down
 * layout. The constructor maps the tree once: the root goes to slot 0 and each id goes to the slot
 * numbered below. Because there are no layout variables, the dirty flag only tracks whether a
 * rebind was requested, and executeBindings clears it.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for claim_count_down. The daily claim button and the time left to the next claim (DailyClaimCountDownView).
 */
public class ClaimCountDownBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 follow the order of the fields. Slot 0 belongs to the root LinearLayout.
        sViewsWithIds.put(R.id.claim_button, 1);
        sViewsWithIds.put(R.id.count_down_label, 2);
        sViewsWithIds.put(R.id.count_down_text, 3);
    }

    public final ImageView claimButton;
    public final TextView countDownLabel;
    public final TextView countDownText;
    private final LinearLayout rootLayout;

    /**
     * Set to -1 so everything counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ClaimCountDownBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 4 is the root plus three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.claimButton = (ImageView) bindings[1];
        this.countDownLabel = (TextView) bindings[2];
        this.countDownText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is dropped here, and setRootTag then ties this binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ClaimCountDownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload uses the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.claim_count_down, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 is enough because only one flag exists. requestRebind then schedules
            // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since there are no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view takes a bound value.
            mDirtyFlags = 0L;
        }
    }
}
