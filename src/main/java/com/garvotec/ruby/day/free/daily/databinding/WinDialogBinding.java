/*
 * Holds references to the views of a ten-slot dialog layout: a win panel with a normal and a gray
 * image, an icon, a coin text, a button image and text, a loading indicator and a close image, all
 * under a private ConstraintLayout root. No includes, variables or observed fields exist. The
 * binding cycle only sets, tests and clears dirtyFlags.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WinDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Created in its declaration, so it exists before the static block fills it.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final AVLoadingIndicatorView loadingIndicator;
    public final ImageView closeButton;
    public final ImageView iconImage;
    public final ImageView winButtonImage;
    public final TextView winButtonText;
    public final TextView winCoinText;
    public final ImageView winImage;
    public final ImageView winImageGray;
    public final ConstraintLayout winLayout;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from construction.
     */
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewIds.put(R.id.win_layout, 1);
        // win_layout took index 1 just above; indices run to 9 against the size 10 passed to
        // mapBindings.
        viewIds.put(R.id.win_img, 2);
        viewIds.put(R.id.win_img_gray, 3);
        viewIds.put(R.id.img_icon, 4);
        viewIds.put(R.id.win_coin_txt, 5);
        viewIds.put(R.id.win_btn_img, 6);
        viewIds.put(R.id.avi, 7);
        viewIds.put(R.id.win_btn_txt, 8);
        viewIds.put(R.id.img_close, 9);
    }

    public WinDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No local field slots are reserved, which puts the all-dirty bit at bit 0.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[7];
        this.closeButton = (ImageView) bindings[9];
        this.iconImage = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.rootLayout.setTag(null);
        this.winButtonImage = (ImageView) bindings[6];
        this.winButtonText = (TextView) bindings[8];
        this.winCoinText = (TextView) bindings[5];
        this.winImage = (ImageView) bindings[2];
        this.winImageGray = (ImageView) bindings[3];
        this.winLayout = (ConstraintLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass once all fields are assigned.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the field's initial -1 and from markAllDirty's 1; only executeBindings
            // brings it back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Reset under the lock so a concurrent markAllDirty is not lost.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
