/*
 * Gives typed access to the views of a failure dialog layout, including a top Guideline used for
 * constraint positioning. The constructor maps nine id'd views plus the root, casts each slot to
 * its field type and marks the binding dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock. executeBindings only clears that
 * flag, because the layout has no variables or observed fields.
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

public class FailureDialogBinding extends ViewDataBinding {
    /**
     * Held as plain View, so the cast works whatever view type sits at that id.
     */
    public final View buttonImage;
    public final ConstraintLayout coinMultipleBackground, contentLayout;
    public final ImageView closeImage, failureImage;
    public final TextView emailText, emailTitle, failureText;
    /**
     * A ConstraintLayout helper that positions other views and is not drawn itself.
     */
    public final Guideline topGuideline;
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Nine ids take slots 1 through 9, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.coin_mutiple_content_bg, 2);
        sViewsWithIds.put(R.id.failure_img, 3);
        sViewsWithIds.put(R.id.failure_txt, 4);
        sViewsWithIds.put(R.id.email_title, 5);
        sViewsWithIds.put(R.id.email_txt, 6);
        sViewsWithIds.put(R.id.btn_img, 7);
        sViewsWithIds.put(R.id.img_close, 8);
        sViewsWithIds.put(R.id.guide_top, 9);
    }

    public FailureDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus the nine ids, which matches the highest index, 9, read below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonImage = (View) bindings[7];
        this.coinMultipleBackground = (ConstraintLayout) bindings[2];
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.emailTitle = (TextView) bindings[5];
        this.emailText = (TextView) bindings[6];
        this.failureImage = (ImageView) bindings[3];
        this.failureText = (TextView) bindings[4];
        this.topGuideline = (Guideline) bindings[9];
        this.closeImage = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag left for mapBindings; the binding itself is stored by setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty; requestRebind then asks the library to call
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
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
            // Resets to 0 so hasPendingBindings returns false; no views need values.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because no variable id exists in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
}
