/*
 * Gives typed access to the views of an update dialog layout: a top background image, a cancel
 * image, content text and a done button. The constructor maps four id'd views plus the root into a
 * five-slot array, casts each slot into a field and then invalidates. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock. The layout has
 * no variables, so a rebind only clears the flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class UpdateDialogBinding extends ViewDataBinding {
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    public final ImageView topBackgroundImage, cancelImage;
    public final TextView contentText, doneText;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Four ids take slots 1 through 4; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_top, 1);
        sViewsWithIds.put(R.id.update_cancel, 2);
        sViewsWithIds.put(R.id.update_content, 3);
        sViewsWithIds.put(R.id.update_done, 4);
    }

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids, so doneText at slot 4 is the last index read.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.topBackgroundImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag once mapBindings has used it to find the root.
        this.rootLayout.setTag(null);
        this.cancelImage = (ImageView) bindings[2];
        this.contentText = (TextView) bindings[3];
        this.doneText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit; requestRebind schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that guards the writes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 ends the pending state; no view values are assigned.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
