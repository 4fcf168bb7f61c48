/*
 * Binds the home screen container: a FrameLayout, a waiting view and an included layout_home_title
 * bound as ProfileCashBinding. Mapping happens once in the constructor. After that the only state
 * is dirtyFlags, which markAllDirty sets, executeBindings clears and hasPendingBindings reads
 * together with titleBar's own pending state.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;

public class HomeContentBinding extends ViewDataBinding {
    /**
     * Four slots: root 0, included title 1, content 2, waiting_view 3.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds;
    public final FrameLayout contentContainer;
    public final View waitingView;
    public final ProfileCashBinding titleBar;
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // The include sits directly under the root (slot 0) and fills slot 1 with a
        // ProfileCashBinding, not a plain view.
        includes.setIncludes(0,
                new String[]{"layout_home_title"},
                new int[]{1},
                new int[]{R.layout.layout_home_title});
        // view id -> index in the bindings array
        viewIds = new SparseIntArray();
        viewIds.put(R.id.content, 2);
        viewIds.put(R.id.waiting_view, 3);
    }

    public HomeContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.contentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (ProfileCashBinding) bindings[1];
        // From here titleBar routes its rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.waitingView = (View) bindings[3];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        // Marks the included title fully dirty as well, so one call refreshes both levels.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
        // Only titleBar has bindings to run; this layout's own flags are just reset above.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
