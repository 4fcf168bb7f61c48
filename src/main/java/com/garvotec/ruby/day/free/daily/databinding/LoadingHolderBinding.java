/*
 * Exposes the logo, progress bar, loading text and a lucky-winner text view of a loading holder
 * layout, captured at construction by slot, and makes the root public as well. inflate builds
 * holder_loading through DataBindingUtil. The dirty-flag methods keep the usual pending state but
 * bind nothing, as no variables are declared.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class LoadingHolderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Declared as TextView, so the view with id img_lucky_winner must be a TextView or the
     * constructor's cast fails.
     */
    public final TextView imgLuckyWinner;
    public final ImageView ivLogo;
    public final ProgressBar progress;
    /**
     * Public here, so callers can reach the root layout through this field.
     */
    public final ConstraintLayout root;
    public final TextView tvLoading;
    
    private long dirtyFlags;
    
    public LoadingHolderBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: root at 0, then iv_logo, img_lucky_winner, progress and tv_loading at 1 to
        // 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, LoadingHolderBinding.sIncludes, LoadingHolderBinding.sViewsWithIds);
        this.imgLuckyWinner = (TextView)bindings[2];
        this.ivLogo = (ImageView)bindings[1];
        this.progress = (ProgressBar)bindings[3];
        this.root = (ConstraintLayout)bindings[0];
        // Drops the layout tag used to locate the root during mapBindings.
        this.root.setTag(null);
        this.tvLoading = (TextView)bindings[4];
        // Registers this binding on the root view for later lookup.
        this.setRootTag(root);
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The library then schedules executeBindings, which only resets the flag.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings zeroes the flag.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Zeroed inside the lock so a mark made concurrently is not lost.
            this.dirtyFlags = 0L;
        }
    }
    
    public static LoadingHolderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Passes the default DataBindingComponent to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static LoadingHolderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // Inflates holder_loading; the cast holds only while that layout maps to this class.
        return (LoadingHolderBinding)DataBindingUtil.inflate(inflater, R.layout.holder_loading, root, attachToRoot, bindingComponent);
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_logo, 1);
        LoadingHolderBinding.sViewsWithIds.put(R.id.img_lucky_winner, 2);
        LoadingHolderBinding.sViewsWithIds.put(R.id.progress, 3);
        LoadingHolderBinding.sViewsWithIds.put(R.id.tv_loading, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id: the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
