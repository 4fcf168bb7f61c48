/*
 * Gives typed access to the views of the quiz_view layout: a ViewPager, a QuizProgress bar and the
 * progress and heart labels. One mapBindings pass fills a five-slot array, which the constructor
 * copies into final fields before tagging the root and requesting a rebind. Because nothing in the
 * layout is bound to data, every rebind just clears mDirtyFlags, so all state shown in these views
 * comes from the code that holds this binding.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizProgress;

/**
 * Binding for quiz_view. A page of 20 questions with the progress bar, the progress text and the hearts left (QuizView).
 */
public class QuizViewBinding extends ViewDataBinding {
    /**
     * Slot 0 is never listed here because mapBindings always reserves it for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.quiz_progress, 2);
        sViewsWithIds.put(R.id.progress_text, 3);
        sViewsWithIds.put(R.id.heart_text, 4);
    }

    public final ViewPager viewPager;
    public final QuizProgress quizProgress;
    public final TextView progressText;
    public final TextView heartText;
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: FrameLayout root at 0, viewPager at 1, quizProgress at 2, progressText at 3
        // and heartText at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        // The cast throws ClassCastException if the layout's view_pager is not a ViewPager.
        this.viewPager = (ViewPager) bindings[1];
        this.quizProgress = (QuizProgress) bindings[2];
        this.progressText = (TextView) bindings[3];
        this.heartText = (TextView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's marker tag so that setRootTag can then store this binding for the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_view, root, attachToRoot);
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so field changes never schedule
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
