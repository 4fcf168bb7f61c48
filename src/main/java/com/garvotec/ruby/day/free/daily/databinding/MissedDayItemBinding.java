/*
 * Gives one day cell of missed_day_item fields for its left line, status icon, right line and day
 * text. The constructor finds all four with mapBindings in one pass, clears the root's layout tag
 * and attaches the binding to the root. The remaining methods keep only a dirty flag, since the
 * layout declares no variables.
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
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for missed_day_item. One day of the broken streak (MissedRewardDialog).
 */
public class MissedDayItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 feed the casts in the constructor. The root takes slot 0, which gives
     * mapBindings a size of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_line, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.right_line, 3);
        sViewsWithIds.put(R.id.tv_day, 4);
    }

    public final View leftLine;
    public final ImageView ivStatus;
    public final View rightLine;
    public final TextView tvDay;
    private final LinearLayout rootLayout;

    /**
     * Starting at -1 sets all bits, so the binding is pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public MissedDayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.leftLine = (View) bindings[1];
        this.ivStatus = (ImageView) bindings[2];
        this.rightLine = (View) bindings[3];
        this.tvDay = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static MissedDayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload uses DataBindingUtil's default component. When attachToRoot is true, the
        // cell is added to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.missed_day_item, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
