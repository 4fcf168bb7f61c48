package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for the cash popup: six mapped views plus the root ConstraintLayout at slot 0.
 */
public class CashPopupBinding extends ViewDataBinding  {

    private static final b_2 includes = null;
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.img_close, 1);
        viewIdToIndex.put(R.id.top_img, 2);
        viewIdToIndex.put(R.id.cash_img, 3);
        viewIdToIndex.put(R.id.cash_txt, 4);
        viewIdToIndex.put(R.id.cash_desc, 5);
        viewIdToIndex.put(R.id.btn_img, 6);
    }
    // views
    public final View btnImage;
    public final TextView cashDesc;
    public final ImageView cashImage;
    public final TextView cashText;
    public final ImageView imgClose;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final View topImage;

    public CashPopupBinding(f bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the highest slot, 6, plus one.
        final Object[] bindings = a(bindingComponent, root, 7, includes, viewIdToIndex);
        this.btnImage = (View) bindings[6];
        this.cashDesc = (TextView) bindings[5];
        this.cashImage = (ImageView) bindings[3];
        this.cashText = (TextView) bindings[4];
        this.imgClose = (ImageView) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topImage = (View) bindings[2];
        a(root);
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            // Reset to one bit, whatever the earlier state was.
            dirtyFlags = 0x1L;
        }
        e();
    }
    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
