/*
 * Exposes five views of a small row layout, a logo, a name, a coin text, a coin container image
 * and a tips image, plus its private root. It follows the same construct, map, tag and mark-dirty
 * sequence as the other bindings. markDirty() is public and called from
 * SecondaryTaskBinding.markDirty(), so invalidating that parent also resets this flag to 0x1 and
 * requests a rebind here.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for the secondary coin row. SecondaryTaskBinding holds one of these as an included
 * child, so its dirty state feeds into that parent's hasPendingBindings().
 */
public class SecondaryCoinBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 5; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.secondary_logo, 1);
        viewIdToIndex.put(R.id.secondary_name, 2);
        viewIdToIndex.put(R.id.secondary_coin_txt, 3);
        viewIdToIndex.put(R.id.coin_container, 4);
        viewIdToIndex.put(R.id.tips_img, 5);
    }
    // views
    public final ImageView coinContainer;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final TextView secondaryCoinText;
    public final ImageView secondaryLogo;
    public final TextView secondaryName;
    public final ImageView tipsImage;

    public SecondaryCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. E.g. R.id.secondary_coin_txt is put at 3, so
        // bindings[3] becomes secondaryCoinText.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdToIndex);
        this.coinContainer = (ImageView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryCoinText = (TextView) bindings[3];
        this.secondaryLogo = (ImageView) bindings[1];
        this.secondaryName = (TextView) bindings[2];
        this.tipsImage = (ImageView) bindings[5];
        setRootTag(root);
        // Leaves the flag at 0x1 with a rebind requested. As a contained binding, that request is
        // forwarded to the parent once setContainedBinding has linked them.
        markDirty();
    }
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // The parent checks this after its own flag, so a nonzero value here keeps the parent
        // reporting pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Runs when the parent calls executeBindingsOn on this binding during its own
            // executeBindings() pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
