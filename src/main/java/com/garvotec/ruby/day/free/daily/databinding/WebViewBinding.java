/*
 * Gives typed access to the views of a web page screen: a title, a close image, a loading progress
 * area, the WebView with its content frame, and a full-screen container. The constructor maps
 * seven id'd views plus the root LinearLayout into an eight-slot array and casts each slot into a
 * field. It then invalidates. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock. executeBindings only clears that flag.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class WebViewBinding extends ViewDataBinding {
    public final ImageView closeImage;
    public final FrameLayout fullScreenContent;
    public final RelativeLayout loadProgressLayout;
    /**
     * Typed as plain View, so whatever progress widget sits at load_progressbar passes the cast.
     */
    public final View loadProgressBar;
    public final WebView webView;
    private final static IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * The root is a LinearLayout, unlike the ConstraintLayout roots of the dialog bindings, so the
     * cast at slot 0 depends on this layout.
     */
    private final LinearLayout rootLayout;
    public final FrameLayout webViewContent;
    public final TextView webViewTitle;

    static {
        sIncludes = null;
        // Seven ids take slots 1 through 7 in layout order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView_title, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.load_progress_layout, 3);
        sViewsWithIds.put(R.id.load_progressbar, 4);
        sViewsWithIds.put(R.id.webView_content, 5);
        sViewsWithIds.put(R.id.load_webview, 6);
        sViewsWithIds.put(R.id.full_screen_content, 7);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven ids, which matches fullScreenContent at slot 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.closeImage = (ImageView) bindings[2];
        this.fullScreenContent = (FrameLayout) bindings[7];
        this.loadProgressLayout = (RelativeLayout) bindings[3];
        this.loadProgressBar = (View) bindings[4];
        this.webView = (WebView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag that mapBindings read; setRootTag attaches this binding by its own
        // key.
        this.rootLayout.setTag(null);
        this.webViewContent = (FrameLayout) bindings[5];
        this.webViewTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; requestRebind schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means work is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 ends the pending state; no view values are updated.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing triggers a rebind.
        return false;
    }
}
