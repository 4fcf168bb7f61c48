/*
 * Maps an eight-slot view tree into fields once in the constructor: a RelativeLayout root with a
 * header, a close icon, a tips row, a RecyclerView, a ProgressBar and an error text. There is no
 * include or data to bind. markAllDirty only sets dirtyFlags and schedules a pass, and
 * executeBindings only clears the flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class NewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final ImageView closeNewsIcon;
    public final FrameLayout headerBar;
    public final ProgressBar loadingProgress;
    public final RecyclerView newsAdRecycler;
    public final LinearLayout newsTipsLayout;
    public final TextView errorText;
    public final TextView newsTipsText;
    /**
     * Private, unlike the other views; the root is still reachable through the inherited
     * getRoot().
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewIds.put(R.id.header_bar, 1);
        // header_bar took index 1 just above; indices run to 7, one below the array size 8 passed
        // to mapBindings.
        viewIds.put(R.id.close_news_ic, 2);
        viewIds.put(R.id.news_tips_ll, 3);
        viewIds.put(R.id.tv_news_tips, 4);
        viewIds.put(R.id.news_ad_rv, 5);
        viewIds.put(R.id.loading_progress, 6);
        viewIds.put(R.id.tv_error, 7);
    }

    public NewsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus seven ids.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.closeNewsIcon = (ImageView) bindings[2];
        this.headerBar = (FrameLayout) bindings[1];
        this.loadingProgress = (ProgressBar) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsAdRecycler = (RecyclerView) bindings[5];
        this.newsTipsLayout = (LinearLayout) bindings[3];
        this.errorText = (TextView) bindings[7];
        this.newsTipsText = (TextView) bindings[4];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Bit 0 marks everything dirty, since the super call reserved no local field slots.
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
            // Any nonzero value, including the initial -1, counts as pending.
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
            // Reset under the lock so the next markAllDirty starts a fresh pass.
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
