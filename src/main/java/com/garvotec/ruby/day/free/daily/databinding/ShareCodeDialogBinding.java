/*
 * Gives typed access to the views of the dialog_share_code layout: the close image, three texts, a
 * claim button with its label and a loading indicator. A single mapBindings pass fills an
 * eight-slot array, which the constructor copies into final fields. It then stores this binding as
 * the root tag and calls invalidateAll. Since no variables or observed fields exist, each rebind
 * only resets the dirty flag, and the dialog code must update these views directly.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for dialog_share_code. The invite rewards to claim (ShareCodeDialog).
 */
public class ShareCodeDialogBinding extends ViewDataBinding {
    /**
     * Null because no layouts are included, which mapBindings accepts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds seven ids mapped to slots 1 to 7; slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_image, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.coin_text, 3);
        sViewsWithIds.put(R.id.amount_text, 4);
        sViewsWithIds.put(R.id.claim_button, 5);
        sViewsWithIds.put(R.id.claim_text, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }

    public final ImageView closeImage;
    public final TextView contentText;
    public final TextView coinText;
    public final TextView amountText;
    /**
     * Kept as a plain View, so any view type can serve as the claim button, while its label is the
     * separate claimText.
     */
    public final View claimButton;
    public final TextView claimText;
    /**
     * The cast in the constructor requires an AVLoadingIndicatorView at loading_view in the
     * layout.
     */
    public final AVLoadingIndicatorView loadingView;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ShareCodeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: LinearLayout root at 0 and the seven listed ids at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.closeImage = (ImageView) bindings[1];
        this.contentText = (TextView) bindings[2];
        this.coinText = (TextView) bindings[3];
        this.amountText = (TextView) bindings[4];
        this.claimButton = (View) bindings[5];
        this.claimText = (TextView) bindings[6];
        this.loadingView = (AVLoadingIndicatorView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ShareCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_share_code, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass; hasPendingBindings stays true meanwhile.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because the layout has nothing to bind.
            mDirtyFlags = 0L;
        }
    }
}
