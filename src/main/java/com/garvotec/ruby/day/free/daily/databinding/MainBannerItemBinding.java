/*
 * Exposes the icon, a start guideline and the title, description and action texts of a main banner
 * item layout, with a public root, all captured once in the constructor from mapBindings' slot
 * array. inflate builds holder_main_banner_item through DataBindingUtil and returns this binding.
 * No variables are declared, so executeBindings clears the dirty flag that markAllDirty sets and
 * writes nothing.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class MainBannerItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guideline is itself a View, so mapBindings fills its slot like any other tagged view.
     */
    public final Guideline guideStart;
    public final ImageView imgIcon;
    public final ConstraintLayout root;
    /**
     * An AppCompatTextView, so slot 5 must hold that class or a subclass for the cast to succeed.
     */
    public final AppCompatTextView tvWallAction;
    public final TextView tvWallDes;
    public final TextView tvWallTitle;
    
    private long dirtyFlags;
    
    public MainBannerItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Six slots: root at 0 and the five ids of the static block at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, MainBannerItemBinding.sIncludes, MainBannerItemBinding.sViewsWithIds);
        this.guideStart = (Guideline)bindings[2];
        this.imgIcon = (ImageView)bindings[1];
        this.root = (ConstraintLayout)bindings[0];
        // Clears the layout tag the root carried for mapBindings.
        this.root.setTag(null);
        this.tvWallAction = (AppCompatTextView)bindings[5];
        this.tvWallDes = (TextView)bindings[4];
        this.tvWallTitle = (TextView)bindings[3];
        // Lets the binding be retrieved later from the root view.
        this.setRootTag(root);
        // Leaves the flag at 1 with a rebind requested, so hasPendingBindings is true right after
        // construction.
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requested outside the lock; executeBindings follows later and only resets the flag.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears it.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            // Reset under the lock so a concurrent markAllDirty is kept.
            this.dirtyFlags = 0L;
        }
    }
    
    public static MainBannerItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static MainBannerItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // Inflates holder_main_banner_item; the cast holds only while that layout maps to this
        // class.
        return (MainBannerItemBinding)DataBindingUtil.inflate(inflater, R.layout.holder_main_banner_item, root, attachToRoot, bindingComponent);
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.img_icon, 1);
        MainBannerItemBinding.sViewsWithIds.put(R.id.guide_start, 2);
        MainBannerItemBinding.sViewsWithIds.put(R.id.tv_wall_title, 3);
        MainBannerItemBinding.sViewsWithIds.put(R.id.tv_wall_des, 4);
        MainBannerItemBinding.sViewsWithIds.put(R.id.tv_wall_action, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }
}
