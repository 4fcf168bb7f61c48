/*
 * Binds quiz_item_btn, a FrameLayout root with a background view and a text label. It exposes both
 * as fields for the answer button code. The constructor maps three slots and links the binding to
 * the root, and the dirty-flag methods only set and clear mDirtyFlags because the layout has no
 * variables.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for quiz_item_btn. An answer button: background and label (QuizItemBtn).
 */
public class QuizItemBtnBinding extends ViewDataBinding {
    /**
     * btn_bg goes to slot 1 and btn_text to slot 2, so mapBindings gets a size of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_bg, 1);
        sViewsWithIds.put(R.id.btn_text, 2);
    }

    public final View btnBg;
    public final TextView btnText;
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizItemBtnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.btnBg = (View) bindings[1];
        this.btnText = (TextView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; setRootTag then attaches this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizItemBtnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates quiz_item_btn through DataBindingUtil with its default component and returns
        // the binding.
        return DataBindingUtil.inflate(inflater, R.layout.quiz_item_btn, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
