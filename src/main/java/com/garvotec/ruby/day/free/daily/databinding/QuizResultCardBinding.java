/*
 * Gives typed access to the image and text of the quiz_result_card layout. A single mapBindings
 * pass fills a three-slot array, and the constructor copies the slots into final fields, tags the
 * root with this binding and requests a first rebind. With no variables or observed fields, each
 * rebind only resets mDirtyFlags, so callers set the image and text on the fields themselves.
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

/**
 * Binding for quiz_result_card. The face of a reward card (QuizResultCard).
 */
public class QuizResultCardBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reward_image, 1);
        sViewsWithIds.put(R.id.reward_text, 2);
    }

    public final ImageView rewardImage;
    public final TextView rewardText;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizResultCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the LinearLayout root at 0, rewardImage at 1 and rewardText at 2; an id
        // absent from the layout leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // The cast throws ClassCastException if the view with this id in the layout is not an
        // ImageView.
        this.rewardImage = (ImageView) bindings[1];
        this.rewardText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizResultCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_result_card, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Leads to executeBindings on a later pass, not within this call.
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
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
