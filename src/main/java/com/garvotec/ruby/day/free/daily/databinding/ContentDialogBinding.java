/*
 * Captures the two text views of a content dialog layout and its root as fields, located once in
 * the constructor through the slot table. The dirty-flag cycle binds nothing here because no
 * variables are declared.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class ContentDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvContent;
    public final TextView tvContent1;
    private final ConstraintLayout root;
    
    private long dirtyFlags;
    
    public ContentDialogBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // The -1 is replaced by 1 when markAllDirty runs at the end of this constructor.
        this.dirtyFlags = -1L;
        // Three slots: root at 0, tv_content_1 at 1 and tv_content at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ContentDialogBinding.sIncludes, ContentDialogBinding.sViewsWithIds);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        this.tvContent = (TextView)bindings[2];
        this.tvContent1 = (TextView)bindings[1];
        this.setRootTag(root);
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock; the library then schedules executeBindings, which here only
        // clears the flag.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_content_1, 1);
        ContentDialogBinding.sViewsWithIds.put(R.id.tv_content, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }
}
