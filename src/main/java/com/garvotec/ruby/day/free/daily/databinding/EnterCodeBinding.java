/*
 * Binds six id-tagged views of a code-entry screen and its ConstraintLayout root to typed fields;
 * among them are an edit field, a submit text and a loading indicator. There are no includes,
 * variables or expressions, so the rebind methods only set and clear a single dirty bit.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class EnterCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_title_place, 1);
        sViewsWithIds.put(R.id.btn_facebook, 2);
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(R.id.et_enter_code, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
        // The loading indicator takes slot 6, the highest, which is why mapBindings is sized 7.
        sViewsWithIds.put(R.id.avi, 6);
    }

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final FrameLayout btnFacebook;
    @NonNull
    public final AppCompatEditText etEnterCode;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final AppCompatTextView tvSubmit;
    @NonNull
    public final View viewTitlePlace;
    /**
     * Every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public EnterCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0);
        // Returns one entry per slot 0 to 6; any id the layout lacks leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[6];
        this.btnFacebook = (FrameLayout) bindings[2];
        this.etEnterCode = (AppCompatEditText) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout's tag from the root before setRootTag puts this binding there.
        this.rootLayout.setTag(null);
        this.tvState = (TextView) bindings[3];
        this.tvSubmit = (AppCompatTextView) bindings[5];
        this.viewTitlePlace = (View) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the full-rebind bit when there are no local fields.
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
            // Clearing is all the pass does, because no view takes an expression.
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
        // No observed fields, so this never reports a change.
        return false;
    }
}
