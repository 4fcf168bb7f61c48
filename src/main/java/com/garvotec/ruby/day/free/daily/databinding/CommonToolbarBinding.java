/*
 * Exposes the back button and the two action views of the common_toolbar layout. The same class
 * backs the toolbar when it stands alone and when CommonRewardBinding includes it and holds it as
 * a contained binding. It has no variables, so its dirty flag only marks whether a rebind was
 * requested.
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

/**
 * Binding for common_toolbar. The reward-game title bar: back, coin and cash counters (CommonRewardActivity).
 */
public class CommonToolbarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 go to the id-mapped views. The root takes slot 0.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.left_action, 2);
        sViewsWithIds.put(R.id.right_action, 3);
    }

    public final LinearLayout appBar;
    public final ImageView backButton;
    /**
     * Both actions are typed as plain View, so the layout may use any view class for them.
     */
    public final View leftAction;
    public final View rightAction;

    private long mDirtyFlags = -1L;

    public CommonToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        this.leftAction = (View) bindings[2];
        this.rightAction = (View) bindings[3];
        this.appBar = (LinearLayout) bindings[0];
        // appBar is the root. Its mapping tag is cleared before setRootTag attaches this binding.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommonToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return DataBindingUtil.inflate(inflater, R.layout.common_toolbar, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // When the toolbar is contained, the parent's invalidateAll also calls this.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A parent binding runs this through executeBindingsOn during its own pass.
            mDirtyFlags = 0L;
        }
    }
}
