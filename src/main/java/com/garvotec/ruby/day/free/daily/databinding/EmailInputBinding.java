/*
 * Binds the email input screen's views. The constructor walks the inflated hierarchy once and
 * stores each id-registered view, plus the included coin title binding, in public final fields,
 * then tags the root with this binding. No layout variables or observed fields exist, so a rebind
 * pass only clears dirtyFlags and runs coinTitle's bindings. markAllDirty, hasPendingBindings and
 * executeBindings share dirtyFlags under the instance lock, and each also touches coinTitle, so
 * coinTitle must be mapped before markAllDirty first runs.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class EmailInputBinding extends ViewDataBinding {
    /**
     * Twenty-one slots: 0 for the root, 1 for the included title, and 2 through 20 for the ids
     * registered below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray viewIds;
    public final TextView submitButton;
    public final ConstraintLayout edit1Layout;
    public final ConstraintLayout edit2Layout;
    public final ConstraintLayout parentLayout;
    public final AppCompatEditText email1Edit;
    public final AppCompatEditText email2Edit;
    public final ImageView clear1Button;
    public final ImageView clear2Button;
    public final ImageView icon1Image;
    public final ImageView icon2Image;
    public final LinearLayout bottomLayout;
    public final TextView optionText1;
    public final TextView optionText2;
    public final TextView optionText3;
    public final TextView optionText4;
    public final TextView errorText;
    public final TextView inputText;
    public final TextView moneyText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final CashRewardsBinding coinTitle;
    /**
     * Starts with every bit set, so the binding counts as pending even before markAllDirty runs.
     */
    private long dirtyFlags = -1;

    static {
        // Slot 0 (the root) is the parent of the include; its layout_money_coin_title child lands
        // in slot 1 and is bound as a nested binding rather than as a plain view.
        includes.setIncludes(0,
                new String[]{"layout_money_coin_title"},
                new int[]{1},
                new int[]{R.layout.layout_money_coin_title});
        // view id -> index in the bindings array
        viewIds = new SparseIntArray();
        // Indices start at 2 because 0 and 1 are taken; the highest, 20, must stay below the array
        // size 21 passed to mapBindings.
        viewIds.put(R.id.cl_parent, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.tv_money, 4);
        viewIds.put(R.id.tv_input, 5);
        viewIds.put(R.id.cl_edit_1, 6);
        viewIds.put(R.id.img_icon_1, 7);
        viewIds.put(R.id.et_email_1, 8);
        viewIds.put(R.id.img_clear_1, 9);
        viewIds.put(R.id.cl_edit_2, 10);
        viewIds.put(R.id.img_icon_2, 11);
        viewIds.put(R.id.et_email_2, 12);
        viewIds.put(R.id.img_clear_2, 13);
        viewIds.put(R.id.tv_error, 14);
        viewIds.put(R.id.btn_submit, 15);
        viewIds.put(R.id.ll_bottom, 16);
        viewIds.put(R.id.tv_1, 17);
        viewIds.put(R.id.tv_2, 18);
        viewIds.put(R.id.tv_3, 19);
        viewIds.put(R.id.tv_4, 20);
    }

    public EmailInputBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field slot, which fixes where the all-dirty bit sits in
        // markAllDirty.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewIds);
        this.submitButton = (TextView) bindings[15];
        this.edit1Layout = (ConstraintLayout) bindings[6];
        this.edit2Layout = (ConstraintLayout) bindings[10];
        this.parentLayout = (ConstraintLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it; the binding itself is attached
        // separately by setRootTag.
        this.rootLayout.setTag(null);
        this.email1Edit = (AppCompatEditText) bindings[8];
        this.email2Edit = (AppCompatEditText) bindings[12];
        this.clear1Button = (ImageView) bindings[9];
        this.clear2Button = (ImageView) bindings[13];
        this.icon1Image = (ImageView) bindings[7];
        this.icon2Image = (ImageView) bindings[11];
        this.bottomLayout = (LinearLayout) bindings[16];
        this.coinTitle = (CashRewardsBinding) bindings[1];
        // Makes this binding the parent of coinTitle, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.coinTitle);
        this.optionText1 = (TextView) bindings[17];
        this.optionText2 = (TextView) bindings[18];
        this.optionText3 = (TextView) bindings[19];
        this.optionText4 = (TextView) bindings[20];
        this.errorText = (TextView) bindings[14];
        this.inputText = (TextView) bindings[5];
        this.moneyText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // Comes last because it calls into coinTitle, which is only assigned above.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // 2 is the bit just above the one local field slot; any nonzero value is read as
                // pending.
                dirtyFlags = 2;
        }
        coinTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        // The child is queried after this binding's lock is released, so that monitor is not held
        // while another binding is checked.
        if (coinTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.dirtyFlags;
                // Cleared under the lock so that a markAllDirty arriving after this point sets the
                // flag again for the next pass instead of being lost.
                this.dirtyFlags = 0;
        }
        executeBindingsOn(coinTitle);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
