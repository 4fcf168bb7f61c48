/*
 * Binds a popup layout with a content and container pair of ConstraintLayouts, a skip image, a
 * title and content text, a button image and label with a loading indicator, a background view, a
 * close image and a top guideline. Construction maps 11 ids plus the root, attaches the binding to
 * the root and marks it dirty. After that, only markDirty() or invalidateAll() set the dirty flag
 * again, and executeBindings() clears it; no variables or observed fields take part.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class SkipPopupBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids go to slots 1 to 11; e.g. R.id.avi is slot 8 and backs the field named loadingIndicator.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.content, 1);
        viewIdToIndex.put(R.id.container, 2);
        viewIdToIndex.put(R.id.skip_img, 3);
        viewIdToIndex.put(R.id.skip_title, 4);
        viewIdToIndex.put(R.id.skip_content, 5);
        viewIdToIndex.put(R.id.btn_img, 6);
        viewIdToIndex.put(R.id.btn_txt, 7);
        viewIdToIndex.put(R.id.avi, 8);
        viewIdToIndex.put(R.id.skip_bg, 9);
        viewIdToIndex.put(R.id.img_close, 10);
        viewIdToIndex.put(R.id.guide_top, 11);
    }
    // views
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final ImageView btnImage;
    /**
     * Declared as AppCompatTextView, so the view at R.id.btn_txt (slot 7) must be one, or the
     * constructor's cast fails.
     */
    public final AppCompatTextView btnText;
    public final android.support.constraint.ConstraintLayout container;
    public final android.support.constraint.ConstraintLayout content;
    /**
     * A Guideline from R.id.guide_top (slot 11), used only to position other views.
     */
    public final android.support.constraint.Guideline guideTop;
    public final ImageView imgClose;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final View skipBg;
    public final TextView skipContent;
    public final ImageView skipImage;
    public final TextView skipTitle;

    public SkipPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root plus 11 ids. A view missing from the inflated layout leaves its slot
        // null, and the field then holds null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIdToIndex);
        this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) bindings[8];
        this.btnImage = (ImageView) bindings[6];
        this.btnText = (AppCompatTextView) bindings[7];
        this.container = (android.support.constraint.ConstraintLayout) bindings[2];
        this.content = (android.support.constraint.ConstraintLayout) bindings[1];
        this.guideTop = (android.support.constraint.Guideline) bindings[11];
        this.imgClose = (ImageView) bindings[10];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping, then setRootTag(root) attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        this.skipBg = (View) bindings[9];
        this.skipContent = (TextView) bindings[5];
        this.skipImage = (ImageView) bindings[3];
        this.skipTitle = (TextView) bindings[4];
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            // Any nonzero value counts as dirty for hasPendingBindings(), and only bit 0x1 is ever set.
            dirtyFlags = 0x1L;
        }
        // Requested outside the lock, after the flag write is complete.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts: -1 before the constructor finishes, 0x1 afterwards, 0 only
        // after executeBindings().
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
            // Both the read and the reset happen under the lock, so the flag cannot be set between
            // them.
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
