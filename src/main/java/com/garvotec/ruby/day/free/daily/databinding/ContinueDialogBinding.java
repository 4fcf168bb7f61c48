/*
 * Binds the quiz_continue_dialog layout: a close button, a coin option and a free option, each
 * with an icon and texts, plus a loading indicator. One mapBindings walk fills 11 slots, with the
 * root at 0 and the ten ids at 1 to 10, and each slot is cast to its field. There are no variables
 * or includes, so the dirty flag is only set by invalidateAll and cleared by executeBindings.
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
 * Binding for quiz_continue_dialog. The continue offer after the last heart: a heart for coins or hearts for a video (QuizContinueDialog).
 */
public class ContinueDialogBinding extends ViewDataBinding {
    /**
     * No sIncludes field exists here. The constructor passes null for includes directly.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's index in the bindings array. The coin group takes 2 to 5, the
        // free group 6 to 9, and the loading view 10.
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.coin_btn, 2);
        sViewsWithIds.put(R.id.coin_icon, 3);
        sViewsWithIds.put(R.id.coin_count_text, 4);
        sViewsWithIds.put(R.id.coin_price_text, 5);
        sViewsWithIds.put(R.id.free_btn, 6);
        sViewsWithIds.put(R.id.free_icon, 7);
        sViewsWithIds.put(R.id.free_count_text, 8);
        sViewsWithIds.put(R.id.free_label, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
    }

    public final ImageView imgClose;
    /**
     * The two option buttons are typed as plain View, so their layout class can change without
     * touching this binding.
     */
    public final View coinBtn;
    public final ImageView coinIcon;
    public final TextView coinCountText;
    public final TextView coinPriceText;
    public final View freeBtn;
    public final ImageView freeIcon;
    public final TextView freeCountText;
    public final TextView freeLabel;
    public final AVLoadingIndicatorView loadingView;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ContinueDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 = the root plus ten mapped ids. A smaller count would leave no slot for the higher
        // indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, null, sViewsWithIds);
        this.imgClose = (ImageView) bindings[1];
        this.coinBtn = (View) bindings[2];
        this.coinIcon = (ImageView) bindings[3];
        this.coinCountText = (TextView) bindings[4];
        this.coinPriceText = (TextView) bindings[5];
        this.freeBtn = (View) bindings[6];
        this.freeIcon = (ImageView) bindings[7];
        this.freeCountText = (TextView) bindings[8];
        this.freeLabel = (TextView) bindings[9];
        this.loadingView = (AVLoadingIndicatorView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's mapping tag so setRootTag can store this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContinueDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component.
        return DataBindingUtil.inflate(inflater, R.layout.quiz_continue_dialog, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit, and requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns the comparison directly. The result is the same as the if-form used by
            // similar bindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, because none is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }
}
