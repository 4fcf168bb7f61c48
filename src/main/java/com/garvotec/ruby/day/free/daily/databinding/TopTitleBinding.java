/*
 * Binds a screen with a title bar and one container holding three included layouts, each bound
 * through its own binding class. Three local field slots are reserved, so the all-dirty value is
 * 8. markAllDirty, hasPendingBindings and executeBindings each handle the three children in one
 * fixed order: thirdSection, secondSection, then firstSection. Nothing is bound from data; a pass
 * clears dirtyFlags and runs each child's bindings.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class TopTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewIds;
    public final ConstraintLayout titleLayout;
    public final ImageView closeButton;
    public final FirstSectionBinding firstSection;
    public final SecondSectionBinding secondSection;
    public final ThirdSectionBinding thirdSection;
    public final TextView topTitleText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Here the include parent is slot 1 (topLayout), not the root; its three includes fill
        // slots 2, 3 and 4 in list order.
        includes.setIncludes(1,
                new String[]{"crazy_apply_form", "crazy_apply_waiting", "crazy_apply_success"},
                new int[]{2, 3, 4},
                new int[]{R.layout.crazy_apply_form, R.layout.crazy_apply_waiting, R.layout.crazy_apply_success});
        // view id -> index in the bindings array
        viewIds = new SparseIntArray();
        // Ids start at 5, after the root, the include parent and the three includes; the highest,
        // 7, fits the size 8.
        viewIds.put(R.id.cl_top, 5);
        viewIds.put(R.id.tv_top_title, 6);
        viewIds.put(R.id.img_close, 7);
    }

    public TopTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves three local field slots, bits 0 to 2, which leaves bit 3 (value 8) for
        // markAllDirty.
        super(bindingComponent, root, 3);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.topLayout = (ConstraintLayout) bindings[1];
        // Slot 1 has no entry in viewIds, so mapping located it by its view tag; that tag is
        // cleared here, as the root's is.
        this.topLayout.setTag(null);
        this.titleLayout = (ConstraintLayout) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageView) bindings[7];
        // Slots follow the include list order: slot 4 holds crazy_apply_success and goes to
        // firstSection, and slot 2 holds crazy_apply_form and goes to thirdSection; each cast must
        // match that layout's binding class.
        this.firstSection = (FirstSectionBinding) bindings[4];
        setContainedBinding(this.firstSection);
        this.secondSection = (SecondSectionBinding) bindings[3];
        setContainedBinding(this.secondSection);
        this.thirdSection = (ThirdSectionBinding) bindings[2];
        setContainedBinding(this.thirdSection);
        this.topTitleText = (TextView) bindings[6];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // 8 is 1 << 3, the bit above the three local field slots.
            dirtyFlags = 8;
        }
        thirdSection.invalidateAll();
        secondSection.invalidateAll();
        firstSection.invalidateAll();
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
        if (thirdSection.hasPendingBindings()) {
            return true;
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        // Any single pending child makes the whole binding pending.
        if (firstSection.hasPendingBindings()) {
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
        // Runs each child's pending work now, in this order.
        executeBindingsOn(thirdSection);
        executeBindingsOn(secondSection);
        executeBindingsOn(firstSection);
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
