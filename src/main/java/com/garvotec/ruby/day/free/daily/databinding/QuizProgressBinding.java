/*
 * Gives typed access to the remainBar and remainEnd views of the quiz_progress layout. mapBindings
 * fills a three-slot array in one pass over the tree, and the constructor copies the slots into
 * final fields. invalidateAll then schedules a rebind, which only clears the dirty flag because
 * nothing in this layout is bound to data.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for quiz_progress. The progress bar: remainBar's width is the part not reached yet (QuizProgress).
 */
public class QuizProgressBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.remain_bar, 1);
        sViewsWithIds.put(R.id.remain_end, 2);
    }

    public final View remainBar;
    public final View remainEnd;
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the ConstraintLayout root at 0, remainBar at 1 and remainEnd at 2, as
        // sViewsWithIds assigns them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // Cast only to View, so whatever view type the layout uses for this id is accepted.
        this.remainBar = (View) bindings[1];
        this.remainEnd = (View) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_progress, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, and
        // hasPendingBindings reports true until that run clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // answer matches the last of those calls.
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
