/*
 * Holds typed references to the views of the quiz_item_view layout, so callers can reach the
 * question image and the four answer buttons without looking them up. The constructor walks the
 * inflated tree once through mapBindings. It puts each view in the slot that sViewsWithIds gives
 * its id, copies the slots into final fields, tags the root with this binding and marks it dirty.
 * The layout binds no variables or expressions, so a rebind only clears mDirtyFlags and never
 * changes a view.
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
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizItemBtn;

/**
 * Binding for quiz_item_view. One question: its image and four answer buttons (QuizItemView).
 */
public class QuizItemViewBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 always holds the
     * root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.quiz_image, 1);
        sViewsWithIds.put(R.id.quiz_btn1, 2);
        sViewsWithIds.put(R.id.quiz_btn2, 3);
        sViewsWithIds.put(R.id.quiz_btn3, 4);
        sViewsWithIds.put(R.id.quiz_btn4, 5);
    }

    public final ImageView quizImage;
    public final QuizItemBtn quizBtn1;
    public final QuizItemBtn quizBtn2;
    public final QuizItemBtn quizBtn3;
    public final QuizItemBtn quizBtn4;
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1 until the
     * first rebind clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public QuizItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids at 1 to 5. If the layout lacks one of these
        // ids, that slot stays null and so does its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.quizImage = (ImageView) bindings[1];
        this.quizBtn1 = (QuizItemBtn) bindings[2];
        this.quizBtn2 = (QuizItemBtn) bindings[3];
        this.quizBtn3 = (QuizItemBtn) bindings[4];
        this.quizBtn4 = (QuizItemBtn) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag on the root view before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_item_view, root, attachToRoot);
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
