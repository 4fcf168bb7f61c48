/*
 * Binds a tips popup layout: a background image, three tip image/text pairs, a button image, a
 * close image and a top guideline, all inside a private root ConstraintLayout. The constructor
 * maps 10 ids plus the root into 11 slots, casts each entry into a final field, then attaches the
 * binding to the root and marks it dirty. The dirty flag is shared by markDirty(),
 * hasPendingBindings() and executeBindings(), each of which touches it under the object's lock.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class TipsPopupBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 10 in insertion order; the tip pairs interleave as image then text, e.g.
     * tips_img2 at 4 and tips_txt2 at 5.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.bg_img, 1);
        viewIdToIndex.put(R.id.tips_img1, 2);
        viewIdToIndex.put(R.id.tips_txt1, 3);
        viewIdToIndex.put(R.id.tips_img2, 4);
        viewIdToIndex.put(R.id.tips_txt2, 5);
        viewIdToIndex.put(R.id.tips_img3, 6);
        viewIdToIndex.put(R.id.tips_txt3, 7);
        viewIdToIndex.put(R.id.btn_img, 8);
        viewIdToIndex.put(R.id.img_close, 9);
        viewIdToIndex.put(R.id.guide_top, 10);
    }
    // views
    public final ImageView bgImage;
    public final ImageView btnImage;
    /**
     * A constraint Guideline from slot 10 that positions other views and is not drawn.
     */
    public final android.support.constraint.Guideline guideTop;
    public final ImageView imgClose;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final ImageView tipsImage1;
    public final ImageView tipsImage2;
    public final ImageView tipsImage3;
    public final TextView tipsText1;
    public final TextView tipsText2;
    public final TextView tipsText3;

    public TipsPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root plus 10 ids; slot 0 is cast to ConstraintLayout, so the layout's root
        // must be one.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdToIndex);
        this.bgImage = (ImageView) bindings[1];
        this.btnImage = (ImageView) bindings[8];
        this.guideTop = (android.support.constraint.Guideline) bindings[10];
        this.imgClose = (ImageView) bindings[9];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once mapping has read it; the binding is attached by
        // setRootTag(root) next.
        this.rootLayout.setTag(null);
        this.tipsImage1 = (ImageView) bindings[2];
        this.tipsImage2 = (ImageView) bindings[4];
        this.tipsImage3 = (ImageView) bindings[6];
        this.tipsText1 = (TextView) bindings[3];
        this.tipsText2 = (TextView) bindings[5];
        this.tipsText3 = (TextView) bindings[7];
        setRootTag(root);
        markDirty();
    }
    /**
     * Always writes 0x1 regardless of prior bits, then schedules a rebind via requestRebind()
     * after releasing the lock.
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
            // True for any set bit, false only after executeBindings() has zeroed the flag.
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
            // Reads and clears the flag in one locked step; this class has no variables, so a pass
            // assigns nothing to the views.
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
