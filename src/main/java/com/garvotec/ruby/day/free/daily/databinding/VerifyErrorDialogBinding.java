/*
 * Gives typed access to the content text, action button and action label of the
 * dialog_verify_error layout. The constructor fills a four-slot array with one mapBindings pass,
 * copies it into final fields, clears the root's marker tag and stores this binding as the root
 * tag. invalidateAll then marks it dirty, and the rebind that follows only clears the flag since
 * nothing is bound.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for dialog_verify_error. The start-up check failure, with retry or contact (VerifyErrorDialog).
 */
public class VerifyErrorDialogBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.action_text, 3);
    }

    public final TextView contentText;
    /**
     * A plain View, so the layout can use any view type as the button, with the text kept in
     * actionText.
     */
    public final View actionButton;
    public final TextView actionText;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public VerifyErrorDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the LinearLayout root at 0, content_text at 1, action_button at 2 and
        // action_text at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[1];
        this.actionButton = (View) bindings[2];
        this.actionText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty, so hasPendingBindings is true until the first rebind.
        invalidateAll();
    }

    public static VerifyErrorDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_verify_error, root, attachToRoot);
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
            // True whenever any dirty bit is set, for example right after construction or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0L;
        }
    }
}
