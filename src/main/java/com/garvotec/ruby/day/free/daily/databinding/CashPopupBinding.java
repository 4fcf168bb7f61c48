/*
 * Gives typed access to the views of one inflated popup layout. The constructor looks each view up
 * by id through mapBindings, casts it and stores it in a final field, then marks the binding
 * dirty. The binding declares no variables and observes no fields. Its dirty flag therefore only
 * moves between 0x1, set by markDirty() or invalidateAll(), and 0, set by executeBindings() when
 * the data binding runtime runs a rebind pass.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class CashPopupBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; slot 0 holds the
     * root, so ids start at 1.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.img_close, 1);
        viewIdToIndex.put(R.id.top_img, 2);
        viewIdToIndex.put(R.id.cash_img, 3);
        viewIdToIndex.put(R.id.cash_txt, 4);
        viewIdToIndex.put(R.id.cash_desc, 5);
        viewIdToIndex.put(R.id.btn_img, 6);
    }
    // views
    public final View btnImage;
    public final TextView cashDesc;
    public final ImageView cashImage;
    public final TextView cashText;
    public final ImageView imgClose;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final View topImage;

    public CashPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids above at 1 to 6. For example, R.id.cash_txt
        // lands in bindings[4] and becomes cashText.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdToIndex);
        this.btnImage = (View) bindings[6];
        this.cashDesc = (TextView) bindings[5];
        this.cashImage = (ImageView) bindings[3];
        this.cashText = (TextView) bindings[4];
        this.imgClose = (ImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's plain view tag once mapBindings has read it; setRootTag(root) then
        // attaches this binding to the root so DataBindingUtil.getBinding(root) can find it.
        this.rootLayout.setTag(null);
        this.topImage = (View) bindings[2];
        setRootTag(root);
        markDirty();
    }
    /**
     * The flag is written under the same lock that hasPendingBindings() and executeBindings()
     * take, and requestRebind() is called after the lock is released.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step, so a concurrent markDirty() lands
            // either before the snapshot or after the clear.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
