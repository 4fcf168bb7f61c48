/*
 * Gives typed access to the views of a win dialog layout: the win area, win image, coin text,
 * button image and text, and a close image. The constructor maps six id'd views plus the root into
 * a seven-slot array, casts each slot into a field and invalidates. invalidateAll,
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

public class WinDialogBinding2 extends ViewDataBinding {
    public final ImageView closeImage;
    public final ImageView winButtonImage;
    public final TextView winButtonText;
    public final ImageView winImage;
    public final TextView winCoinText;
    public final ConstraintLayout winLayout;
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    /**
     * Has no initializer; the constructor sets it to -1 right after super.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Six ids take slots 1 through 6; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.win_layout, 1);
        sViewsWithIds.put(R.id.win_img, 2);
        sViewsWithIds.put(R.id.win_coin_txt, 3);
        sViewsWithIds.put(R.id.win_btn_img, 4);
        sViewsWithIds.put(R.id.win_btn_txt, 5);
        sViewsWithIds.put(R.id.img_close, 6);
    }

    public WinDialogBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Makes the flag nonzero before mapping; invalidateAll at the end sets it to 1.
        mDirtyFlags = -1;
        // 7 slots: the root plus six ids, so closeImage at slot 6 is the last index.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeImage = (ImageView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.winButtonImage = (ImageView) bindings[4];
        this.winButtonText = (TextView) bindings[5];
        this.winCoinText = (TextView) bindings[3];
        this.winImage = (ImageView) bindings[2];
        this.winLayout = (ConstraintLayout) bindings[1];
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
            // Checked under the same lock as the writes in invalidateAll and executeBindings.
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
            // Setting 0 marks the rebind done; nothing is written to the views.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }
}
