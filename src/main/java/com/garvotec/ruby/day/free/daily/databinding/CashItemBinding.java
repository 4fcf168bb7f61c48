/*
 * Holds direct references to the eight tagged views of a cash item layout, plus its root, gathered
 * once in the constructor. mapBindings fills an array indexed by the id-to-slot table in
 * sViewsWithIds, and each slot is cast to its field. No binding variables are declared, so
 * markAllDirty, hasPendingBindings and executeBindings only record and clear a pending state and
 * write nothing to any view.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class CashItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each tagged view id to its slot in the bindings array; slots 1 to 8 come from here and
     * slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnEarn;
    public final TextView btnFacebook;
    public final CardView cardCash;
    public final ImageView imgIcon;
    public final ImageView imgUrl;
    private final ConstraintLayout root;
    public final TextView tvMoney;
    public final TextView tvTime;
    public final TextView tvTitle;
    
    private long dirtyFlags;
    
    public CashItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The length 9 is the root plus the eight ids in sViewsWithIds, so slot 8 (btn_earn) fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, CashItemBinding.sIncludes, CashItemBinding.sViewsWithIds);
        this.btnEarn = (TextView)bindings[8];
        this.btnFacebook = (TextView)bindings[7];
        this.cardCash = (CardView)bindings[5];
        this.imgIcon = (ImageView)bindings[2];
        this.imgUrl = (ImageView)bindings[6];
        this.root = (ConstraintLayout)bindings[0];
        // Removes the layout tag the root carried for mapBindings, now that the root is captured
        // in a field.
        this.root.setTag(null);
        this.tvMoney = (TextView)bindings[4];
        this.tvTime = (TextView)bindings[3];
        this.tvTitle = (TextView)bindings[1];
        // Stores this binding on the root view so it can be looked up again from that view.
        this.setRootTag(root);
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the same lock markAllDirty uses, so a concurrent
            // mark is not lost; with no variables, nothing follows the reset.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_title, 1);
        CashItemBinding.sViewsWithIds.put(R.id.img_icon, 2);
        CashItemBinding.sViewsWithIds.put(R.id.tv_time, 3);
        CashItemBinding.sViewsWithIds.put(R.id.tv_money, 4);
        CashItemBinding.sViewsWithIds.put(R.id.card_cash, 5);
        CashItemBinding.sViewsWithIds.put(R.id.img_url, 6);
        CashItemBinding.sViewsWithIds.put(R.id.btn_facebook, 7);
        CashItemBinding.sViewsWithIds.put(R.id.btn_earn, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
