/*
 * Holds direct references to the views of the invite success dialog layout. The constructor maps
 * the inflated tree once into a six-slot array, keeps the typed views in public final fields, then
 * marks itself dirty and requests a rebind. With no variables or observed fields, executeBindings
 * only clears the dirty flag, and setVariable and onFieldChange always return false.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class InviteDialogSendCodeSuccessBinding extends ViewDataBinding {

	/**
	 * Slot 0 of the mapped views; it is private, so callers reach the root through getRoot().
	 */
	private final ConstraintLayout rootLayout;


    public final ConstraintLayout content;

    public final ImageView imgClose;



    public final TextView tvMoney;

    public final TextView tvSubmit;

    public final TextView tvTitle;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ID to slot index; slots 1 to 5 are used here, with 0 taken by the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }

    /**
     * Starts at -1 so that every bit reads as dirty until invalidateAll() resets it.
     */
    private long mDirtyFlags = -1;

    public InviteDialogSendCodeSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 says no local observable fields are tracked.
        super(bindingComponent, root, 0);
        // The size 6 must be one more than the highest slot in sViewsWithIds, or reading
        // bindings[5] would go out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (ConstraintLayout) bindings[2];
        this.imgClose = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapping has read it.
        this.rootLayout.setTag(null);
        this.tvMoney = (TextView) bindings[3];
        this.tvSubmit = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Runs only after all fields are set, since requestRebind may lead to executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

   

      
    public static InviteDialogSendCodeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InviteDialogSendCodeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while this layout is bound to this class.
        return (InviteDialogSendCodeSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.crazy_invite_dialog_send_code_success, root, attachToRoot, bindingComponent);
    }
   
	@Override
	protected void executeBindings() {
		// Zeroes the flags under the lock and binds nothing, because the layout has no
		// expressions.
		long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
  
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
