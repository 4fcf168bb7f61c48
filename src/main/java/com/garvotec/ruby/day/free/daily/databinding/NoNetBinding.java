/*
 * Maps a layout of one guideline, an image and a text view into typed fields. mapBindings places
 * the root at slot 0 and the three listed ids at 1 to 3, and the constructor casts them. A
 * pending-rebind flag is set by invalidateAll() and cleared by executeBindings(). No variables
 * exist, so setVariable and onFieldChange always return false.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class NoNetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.no_net_img, 2);
        sViewsWithIds.put(R.id.no_net_txt, 3);
    }
    public final Guideline topGuideline;
    public final ImageView noNetImage;
    public final ConstraintLayout rootLayout;
    public final TextView noNetText;

    public NoNetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots, one more than the highest listed slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.topGuideline = (Guideline) bindings[1];
        this.noNetImage = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used; setRootTag stores this binding on the root instead.
        this.rootLayout.setTag(null);
        this.noNetText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() to run later rather than at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction and after each invalidateAll(), until the flags are
                // cleared.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind starts here.
        return false;
    }
}
