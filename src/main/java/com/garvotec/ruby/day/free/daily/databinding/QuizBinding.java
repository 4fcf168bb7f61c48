/*
 * Binds three custom quiz views, a placeholder view and the ConstraintLayout root to typed fields;
 * with no includes, variables or expressions, the rebind methods only manage a single dirty bit.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizCountdownView;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizStartView;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizView;

public class QuizBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The placeholder takes slot 1 and the count-down view takes the highest slot, 4, so
        // mapBindings is sized 5.
        sViewsWithIds.put(R.id.place_holder_view, 1);
        sViewsWithIds.put(R.id.quiz_start, 2);
        sViewsWithIds.put(R.id.quiz_view, 3);
        sViewsWithIds.put(R.id.count_down_view, 4);
    }

    @NonNull
    public final QuizCountdownView countDownView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View placeHolderView;
    @NonNull
    public final QuizStartView quizStart;
    @NonNull
    public final QuizView quizView;

    /**
     * Every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public QuizBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.countDownView = (QuizCountdownView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's root tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.placeHolderView = (View) bindings[1];
        this.quizStart = (QuizStartView) bindings[2];
        this.quizView = (QuizView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks a full rebind when there are no local fields.
            mDirtyFlags = 0x1L;
        }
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
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Only clears the flag; the views take no expressions.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
