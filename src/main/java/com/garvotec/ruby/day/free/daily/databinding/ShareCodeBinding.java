/*
 * Binds a layout made of a FrameLayout, an ImageView and an included coin title, and keeps the
 * ConstraintLayout root private. The constructor maps four slots, registers coinTitle as a child
 * and schedules a pass. Later passes clear dirtyFlags and run coinTitle's bindings.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;

public class ShareCodeBinding extends ViewDataBinding {
    /**
     * Four slots: root 0, coin title 1, fragment 2, iv_share_code 3.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds;
    public final FrameLayout fragmentContainer;
    public final ImageView shareCodeImage;
    public final CashRewardsBinding coinTitle;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includes.setIncludes(0,
                new String[]{"layout_money_coin_title"},
                new int[]{1},
                new int[]{R.layout.layout_money_coin_title});
        // view id -> index in the bindings array
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fragment, 2);
        viewIds.put(R.id.iv_share_code, 3);
    }

    public ShareCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.shareCodeImage = (ImageView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinTitle = (CashRewardsBinding) bindings[1];
        // Routes coinTitle's rebind requests through this binding.
        setContainedBinding(this.coinTitle);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // Bit 1 (value 2), one above the single local field slot reserved in the super
                // call.
                dirtyFlags = 2;
        }
        // A full invalidate reaches the included title too.
        coinTitle.invalidateAll();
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
        // Checked after this object's lock is released, so one binding's monitor is never held
        // while another is queried.
        if (coinTitle.hasPendingBindings()) {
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
        // Runs the child's pending work as part of this pass.
        executeBindingsOn(coinTitle);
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
