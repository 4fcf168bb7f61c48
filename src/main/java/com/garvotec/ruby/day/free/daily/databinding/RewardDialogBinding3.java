/*
 * Keeps references to a reward text and two plain views of a four-slot layout whose
 * ConstraintLayout root stays private. With no includes, variables or observed fields, its binding
 * cycle reduces to setting, checking and clearing dirtyFlags.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class RewardDialogBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Created at its declaration, before the static block that fills it runs.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView rewardText;
    public final View viewBg;
    public final View viewBottom;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewIds.put(R.id.view_bottom, 1);
        // view_bottom took index 1 just above; tv_reward at 3 is the highest, below the size 4
        // passed to mapBindings.
        viewIds.put(R.id.view_bg, 2);
        viewIds.put(R.id.tv_reward, 3);
    }

    public RewardDialogBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has used it.
        this.rootLayout.setTag(null);
        this.rewardText = (TextView) bindings[3];
        this.viewBg = (View) bindings[2];
        this.viewBottom = (View) bindings[1];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Bit 0, since the super call reserved no local field slots.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the field's initial -1 until executeBindings first resets it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
}
