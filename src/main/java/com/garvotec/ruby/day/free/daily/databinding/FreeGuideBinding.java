/*
 * Binds the free-guide screen's views. The constructor maps twelve slots from the inflated
 * hierarchy into public fields, including an SVGA image view, a loading indicator and a nested
 * coin title binding, then schedules a first pass. markAllDirty sets the flag and invalidates
 * coinTitle, and executeBindings clears it and runs coinTitle's bindings.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class FreeGuideBinding extends ViewDataBinding {
    /**
     * Twelve slots: root at 0, included title at 1, and ids at 2 through 11.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray viewIds;
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout freeButton;
    public final Guideline topGuide;
    public final SVGAImageView guideImage;
    public final RecyclerView recycler;
    public final TextView freeCountText;
    public final AppCompatTextView freeLeftText;
    public final TextView noThanksText;
    public final View topView;
    public final FrameLayout waitingLayout;
    public final ConstraintLayout rootLayout;
    public final CashRewardsBinding coinTitle;
    private long dirtyFlags = -1;

    static {
        includes.setIncludes(0,
                new String[]{"layout_money_coin_title"},
                new int[]{1},
                new int[]{R.layout.layout_money_coin_title});
        // view id -> index in the bindings array
        viewIds = new SparseIntArray();
        // Each index here must match the cast in the constructor; a view of another type under
        // that id throws ClassCastException at construction.
        viewIds.put(R.id.guide_top, 2);
        viewIds.put(R.id.recycler, 3);
        viewIds.put(R.id.iv_guide, 4);
        viewIds.put(R.id.tv_free_count, 5);
        viewIds.put(R.id.btn_free, 6);
        viewIds.put(R.id.avi, 7);
        viewIds.put(R.id.tv_free_left, 8);
        viewIds.put(R.id.tv_no_thanks, 9);
        viewIds.put(R.id.waiting_parent, 10);
        viewIds.put(R.id.view_top, 11);
    }

    public FreeGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills the array by walking root once; an id not found in the layout leaves its slot
        // null, and the matching field is then null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[7];
        this.freeButton = (ConstraintLayout) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topGuide = (Guideline) bindings[2];
        this.guideImage = (SVGAImageView) bindings[4];
        this.recycler = (RecyclerView) bindings[3];
        this.coinTitle = (CashRewardsBinding) bindings[1];
        // From here coinTitle forwards its rebind requests to this binding.
        setContainedBinding(this.coinTitle);
        this.freeCountText = (TextView) bindings[5];
        this.freeLeftText = (AppCompatTextView) bindings[8];
        this.noThanksText = (TextView) bindings[9];
        this.topView = (View) bindings[11];
        this.waitingLayout = (FrameLayout) bindings[10];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // With one local field slot, bit 0 belongs to that slot and bit 1 (value 2) marks
                // the whole binding dirty.
                dirtyFlags = 2;
        }
        // Invalidating the child too means a full refresh reaches the included title, not only
        // this layout.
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
        // Runs the included binding's pending work synchronously within this pass.
        executeBindingsOn(coinTitle);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There is nothing to set here and, with onFieldChange also returning false, no observable
        // change triggers a rebind on its own.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
