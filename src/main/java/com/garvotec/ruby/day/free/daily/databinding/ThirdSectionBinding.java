/*
 * Gives typed access to the views of the crazy_apply_form layout: the amount text, an input
 * background, two AppCompatEditText fields each paired with a clear button, an error text, a
 * redeem button and a contact text. The constructor fills a ten-slot array with one mapBindings
 * walk, passing null for included layouts. It copies the slots into final fields, stores this
 * binding as the root tag and calls invalidateAll. No data is bound, so input handling and error
 * display rest with the code that owns the binding, and a rebind only clears mDirtyFlags.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The e-mail form of a Cash Crazy payout.
 */
public class ThirdSectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The order of these ids sets each field's slot; changing a number here without changing
        // the matching cast in the constructor would give a field the wrong view.
        sViewsWithIds.put(R.id.tv_amount, 1);
        sViewsWithIds.put(R.id.input_bg, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.img_clear_email, 4);
        sViewsWithIds.put(R.id.et_confirm_email, 5);
        sViewsWithIds.put(R.id.img_clear_confirm, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.btn_redeem, 8);
        sViewsWithIds.put(R.id.tv_contact, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final LinearLayout inputBackground;
    @NonNull
    public final AppCompatEditText emailInput;
    @NonNull
    public final ImageView clearEmailButton;
    @NonNull
    public final AppCompatEditText confirmEmailInput;
    @NonNull
    public final ImageView clearConfirmButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView redeemButton;
    @NonNull
    public final TextView contactText;

    private long mDirtyFlags = -1L;

    public ThirdSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: root at 0 and the nine ids at 1 to 9, so adding an id means raising this
        // count to its highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[1];
        // The input background must be a LinearLayout in the layout, or this cast throws
        // ClassCastException.
        this.inputBackground = (LinearLayout) bindings[2];
        // Both e-mail fields are cast to AppCompatEditText, so plain EditText views at these ids
        // would fail the cast.
        this.emailInput = (AppCompatEditText) bindings[3];
        // The clear buttons are ImageViews placed right after the field each one serves: slot 4
        // follows the e-mail field and slot 6 follows the confirm field.
        this.clearEmailButton = (ImageView) bindings[4];
        this.confirmEmailInput = (AppCompatEditText) bindings[5];
        this.clearConfirmButton = (ImageView) bindings[6];
        this.errorText = (TextView) bindings[7];
        this.redeemButton = (TextView) bindings[8];
        this.contactText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves one bit set, so hasPendingBindings is true until the scheduled rebind.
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
            // The rebind ends here because no view depends on a variable.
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

    public static ThirdSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates crazy_apply_form with the default component passed explicitly and returns the
        // binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.crazy_apply_form, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
