/*
 * Binds a layout whose root ConstraintLayout holds two custom widgets, a GuideView and a TaskView,
 * and exposes both as typed fields. The constructor maps and casts the views, tags the root with
 * this binding and calls markDirty(). Later executeBindings() passes only clear the flag, because
 * the binding has no variables to push into the views.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;

public class GuideTaskBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The ids map to slots 1 and 2; slot 0 is reserved for the root layout.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.guide_view, 1);
        viewIdToIndex.put(R.id.task_view, 2);
    }
    // views
    public final com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.GuideView guideView;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.TaskView taskView;

    public GuideTaskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids. The casts on bindings[1] and bindings[2] fail
        // with ClassCastException if the layout places other view types under those ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdToIndex);
        this.guideView = (com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.GuideView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Drops the root's plain tag after mapping; the binding itself is attached by
        // setRootTag(root) two lines below.
        this.rootLayout.setTag(null);
        this.taskView = (com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.TaskView) bindings[2];
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any bit is set, e.g. 0x1 right after construction, and false once
        // executeBindings() has zeroed the flag.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so at most one rebind pass sees a given
            // set of dirty bits.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells the caller the variable was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
