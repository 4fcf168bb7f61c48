/*
 * Binds a layout of 21 views, including a loading indicator, a card view and many text views, to
 * typed fields, and offers its own inflate and bind entry points. inflate(inflater) passes the
 * default component to inflate(inflater, component), which inflates the layout with no parent and
 * hands the view to bind(). bind() checks the root's tag before building the binding. The
 * constructor maps views into slots with mapBindings, casts them into fields and marks a rebind
 * pending, which executeBindings() later clears. The layout has no variables, so setVariable and
 * onFieldChange always return false.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class GoldenEggsWaitingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = 
            new SparseIntArray();
    /**
     * Starts with all 64 bits set, so hasPendingBindings() reports pending work from construction until executeBindings() clears
     * it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.time_parent, 3);
        sViewsWithIds.put(R.id.view_time_bg, 4);
        sViewsWithIds.put(R.id.tv_hour_one, 5);
        sViewsWithIds.put(R.id.tv_hour_two, 6);
        sViewsWithIds.put(R.id.tv_hour_point_one, 7);
        sViewsWithIds.put(R.id.tv_hour_point_two, 8);
        sViewsWithIds.put(R.id.tv_min_one, 9);
        sViewsWithIds.put(R.id.tv_min_two, 10);
        sViewsWithIds.put(R.id.tv_min_point_one, 11);
        sViewsWithIds.put(R.id.tv_min_point_two, 12);
        sViewsWithIds.put(R.id.tv_sec_one, 13);
        sViewsWithIds.put(R.id.tv_sec_two, 14);
        sViewsWithIds.put(R.id.tv_hour_title, 15);
        sViewsWithIds.put(R.id.tv_min_title, 16);
        sViewsWithIds.put(R.id.tv_sec_title, 17);
        sViewsWithIds.put(R.id.btn_free, 18);
        sViewsWithIds.put(R.id.avi, 19);
        sViewsWithIds.put(R.id.tv_free_left, 20);
    }
    /**
     * Declaration order differs from slot order; each field's slot is set in the constructor, so
     * edits to sViewsWithIds need matching casts there.
     */
    public final AVLoadingIndicatorView loadingIndicator;
    public final ConstraintLayout freeButton;
    public final ImageView topImage;
    /**
     * Private; callers get the root through getRoot().
     */
    private final ConstraintLayout rootLayout;
    public final CardView timeParent;
    public final AppCompatTextView freeLeftText;
    public final TextView hourOneText;
    public final View hourPointOne;
    public final View hourPointTwo;
    public final TextView hourTitle;
    public final TextView hourTwoText;
    public final TextView minOneText;
    public final View minPointOne;
    public final View minPointTwo;
    public final TextView minTitle;
    public final TextView minTwoText;
    public final TextView secOneText;
    public final TextView secTitle;
    public final TextView secTwoText;
    public final TextView title;
    public final View timeBg;

    public GoldenEggsWaitingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots: the root at 0 and twenty listed ids at 1 to 20, e.g. R.id.avi at 19 becomes
        // loadingIndicator.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[19];
        this.freeButton = (ConstraintLayout) bindings[18];
        this.topImage = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag that bind() checked and mapBindings read; setRootTag then keeps
        // this binding on the root view.
        this.rootLayout.setTag(null);
        this.timeParent = (CardView) bindings[3];
        this.freeLeftText = (AppCompatTextView) bindings[20];
        this.hourOneText = (TextView) bindings[5];
        this.hourPointOne = (View) bindings[7];
        this.hourPointTwo = (View) bindings[8];
        this.hourTitle = (TextView) bindings[15];
        this.hourTwoText = (TextView) bindings[6];
        this.minOneText = (TextView) bindings[9];
        this.minPointOne = (View) bindings[11];
        this.minPointTwo = (View) bindings[12];
        this.minTitle = (TextView) bindings[16];
        this.minTwoText = (TextView) bindings[10];
        this.secOneText = (TextView) bindings[13];
        this.secTitle = (TextView) bindings[17];
        this.secTwoText = (TextView) bindings[14];
        this.title = (TextView) bindings[2];
        this.timeBg = (View) bindings[4];
        setRootTag(root);
        // Leaves a rebind pending right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings() true. Only bit 0x1 is used because there are no
                // variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no variables, so only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static GoldenEggsWaitingBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component for the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GoldenEggsWaitingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is left unattached; the
        // caller must add getRoot() to a parent itself.
        return bind(inflater.inflate(R.layout.layout_golden_eggs_waiting, null, false), bindingComponent);
    }

    public static GoldenEggsWaitingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails, and so does one
        // with a null tag, because equals(null) is false.
        if (!"layout/layout_golden_eggs_waiting_0".equals(view.getTag())) {
            // The message shows the tag that was found, e.g. null when the view had none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoldenEggsWaitingBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }
}
