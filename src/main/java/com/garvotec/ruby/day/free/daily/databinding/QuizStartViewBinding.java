/*
 * Gives typed access to the views of the quiz_start_view layout: the btnImg text, a QuizProgress
 * bar and the progressText label. The constructor fills a four-slot array with one mapBindings
 * walk and copies it into final fields. It tags the root with this binding and calls
 * invalidateAll, which leaves one dirty bit set until the scheduled rebind clears it. The binding
 * holds no data, so callers update these fields themselves.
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
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizProgress;

/**
 * Binding for quiz_start_view. The quiz start screen: start button and the saved progress (QuizStartView).
 */
public class QuizStartViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_img, 1);
        sViewsWithIds.put(R.id.quiz_progress, 2);
        sViewsWithIds.put(R.id.progress_text, 3);
    }

    /**
     * Typed as TextView, so it must stay a TextView in the layout or the cast in the constructor
     * fails.
     */
    public final TextView btnImg;
    public final QuizProgress quizProgress;
    public final TextView progressText;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizStartViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the LinearLayout root at 0 and the three ids at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.btnImg = (TextView) bindings[1];
        // Any view type other than QuizProgress at this id would throw ClassCastException here.
        this.quizProgress = (QuizProgress) bindings[2];
        this.progressText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizStartViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_start_view, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, which is enough to make hasPendingBindings true until
            // executeBindings runs.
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
        // Returns false for every id: the binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag only; no view is changed during a rebind.
            mDirtyFlags = 0L;
        }
    }
}
