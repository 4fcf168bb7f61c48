/*
 * Holds direct references to the views of the send-code invite dialog layout so callers can reach
 * them without findViewById. The constructor collects the views in one pass over the inflated
 * tree, stores the typed ones in public final fields, then marks the binding dirty and asks for a
 * rebind. No variables or observable fields are bound, so executeBindings only clears the dirty
 * flag and setVariable rejects every id. The static inflate methods are the usual way to get an
 * instance.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class InviteDialogSendCodeBinding extends ViewDataBinding {

	/**
	 * Slot 0 of the mapped views; it is private, so callers reach the root through getRoot().
	 */
	private final ConstraintLayout rootLayout;


    public final AVLoadingIndicatorView avi;

    public final ConstraintLayout content;

    public final AppCompatEditText etEnterCode;

    public final ImageView imgClose;

    public final LinearLayout llCoin;



    public final TextView tvEnterErrorTips;

    public final TextView tvSubmit;

    public final TextView tvTitle;

    /**
     * No included layouts are resolved, so mapBindings is given null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is the root, so
     * these IDs use slots 1 to 8 and the array needs 9 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.ll_coin, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
        sViewsWithIds.put(R.id.et_enter_code, 6);
        sViewsWithIds.put(R.id.tv_enter_error_tips, 7);
        sViewsWithIds.put(R.id.avi, 8);
    }

    /**
     * Starts at -1 so that every bit reads as dirty until invalidateAll() resets it.
     */
    private long mDirtyFlags = -1;

    public InviteDialogSendCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 says no local observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // Walks the tree from root once; the size 9 must be one more than the highest slot in
        // sViewsWithIds, or reading bindings[8] would go out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avi = (AVLoadingIndicatorView) bindings[8];
        this.content = (ConstraintLayout) bindings[3];
        this.etEnterCode = (AppCompatEditText) bindings[6];
        this.imgClose = (ImageView) bindings[1];
        this.llCoin = (LinearLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapping has read it.
        this.rootLayout.setTag(null);
        this.tvEnterErrorTips = (TextView) bindings[7];
        this.tvSubmit = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        // Stores this binding as the root's tag, which lets DataBindingUtil.getBinding find it
        // again from the view.
        setRootTag(root);
        // Runs last, after every field is assigned, because requestRebind may lead to
        // executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because nothing is bound; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings sets the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

   

      
    public static InviteDialogSendCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InviteDialogSendCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while this layout is bound to this class; pointing at another layout
        // would throw ClassCastException here.
        return (InviteDialogSendCodeBinding)DataBindingUtil.inflate(inflater, R.layout.crazy_invite_dialog_send_code, root, attachToRoot, bindingComponent);
    }
   
	@Override
	protected void executeBindings() {
		// Takes and zeroes the dirty flags under the lock and applies nothing, because the layout
		// has no binding expressions; the local copy is never read.
		long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
  
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
