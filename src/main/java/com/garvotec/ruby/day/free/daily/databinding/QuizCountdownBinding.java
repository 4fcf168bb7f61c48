/*
 * Holds the four views of quiz_countdown_view for the countdown view code to update: the time
 * text, the button image, the halve label and the loading indicator. The constructor gathers them
 * with mapBindings into a five-slot array, with the LinearLayout root in slot 0, and links the
 * binding to the root. invalidateAll, hasPendingBindings and executeBindings only manage
 * mDirtyFlags, because the layout has no variables.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for quiz_countdown_view. The wait before the next round, with the halve-by-video button (QuizCountdownView).
 */
public class QuizCountdownBinding extends ViewDataBinding {
    /**
     * Only these ids become fields; views in the layout without one of them cannot be reached
     * through this binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.time_text, 1);
        sViewsWithIds.put(R.id.btn_img, 2);
        sViewsWithIds.put(R.id.halve_label, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final TextView timeText;
    public final View btnImg;
    public final TextView halveLabel;
    public final AVLoadingIndicatorView loadingView;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizCountdownBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Passing null means quiz_countdown_view includes no other binding layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.timeText = (TextView) bindings[1];
        this.btnImg = (View) bindings[2];
        this.halveLabel = (TextView) bindings[3];
        // This cast fails if loading_view is not an AVLoadingIndicatorView.
        this.loadingView = (AVLoadingIndicatorView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizCountdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_countdown_view, root, attachToRoot);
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
            // Reads the flag under the same lock its writers use.
            return mDirtyFlags != 0;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
