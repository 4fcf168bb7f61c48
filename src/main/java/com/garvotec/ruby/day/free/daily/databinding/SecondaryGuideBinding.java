/*
 * Binds a guide layout: a title, a close image, a top image, three item text/image pairs, two
 * button areas and a guideline. The layout can be created directly through the static inflate()
 * overloads, which go through DataBindingUtil and R.layout.secondary_guide_view. Construction maps
 * the views by id, tags the root and marks the binding dirty. The dirty flag is the only shared
 * state: markDirty() sets it, hasPendingBindings() reads it and executeBindings() clears it, all
 * under the object's lock.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class SecondaryGuideBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 15 in insertion order. Note that R.id.guideline1 at 13 backs the field named
     * guideline, and R.id.secondary_btn at 5 backs secondaryBtn.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.place_holder_view, 1);
        viewIdToIndex.put(R.id.close_img, 2);
        viewIdToIndex.put(R.id.title_txt, 3);
        viewIdToIndex.put(R.id.top_img, 4);
        viewIdToIndex.put(R.id.secondary_btn, 5);
        viewIdToIndex.put(R.id.secondary_txt, 6);
        viewIdToIndex.put(R.id.item_txt_1, 7);
        viewIdToIndex.put(R.id.item_img_1, 8);
        viewIdToIndex.put(R.id.item_txt_2, 9);
        viewIdToIndex.put(R.id.item_img_2, 10);
        viewIdToIndex.put(R.id.item_txt_3, 11);
        viewIdToIndex.put(R.id.item_img_3, 12);
        viewIdToIndex.put(R.id.guideline1, 13);
        viewIdToIndex.put(R.id.btn_bg, 14);
        viewIdToIndex.put(R.id.btn_txt, 15);
    }
    // views
    public final View btnBg;
    public final TextView btnText;
    public final ImageView closeImage;
    /**
     * A constraint Guideline that lays out other views and is never drawn.
     */
    public final android.support.constraint.Guideline guideline;
    public final ImageView itemImage1;
    public final ImageView itemImage2;
    public final ImageView itemImage3;
    public final TextView itemText1;
    public final TextView itemText2;
    public final TextView itemText3;
    private final android.support.constraint.ConstraintLayout rootLayout;
    public final View placeHolderView;
    public final ImageView secondaryBtn;
    public final TextView secondaryText;
    public final TextView titleText;
    public final ImageView topImage;

    public SecondaryGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots: the root plus 15 ids. The item pairs interleave, so itemText1, itemImage1 and
        // itemText2 sit at 7, 8 and 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIdToIndex);
        this.btnBg = (View) bindings[14];
        this.btnText = (TextView) bindings[15];
        this.closeImage = (ImageView) bindings[2];
        this.guideline = (android.support.constraint.Guideline) bindings[13];
        this.itemImage1 = (ImageView) bindings[8];
        this.itemImage2 = (ImageView) bindings[10];
        this.itemImage3 = (ImageView) bindings[12];
        this.itemText1 = (TextView) bindings[7];
        this.itemText2 = (TextView) bindings[9];
        this.itemText3 = (TextView) bindings[11];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The plain tag on the root is cleared after mapping; setRootTag(root) then links the root
        // to this binding.
        this.rootLayout.setTag(null);
        this.placeHolderView = (View) bindings[1];
        this.secondaryBtn = (ImageView) bindings[5];
        this.secondaryText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[3];
        this.topImage = (ImageView) bindings[4];
        setRootTag(root);
        markDirty();
    }
    public void markDirty() {
        // Set under this object's lock, the same lock that hasPendingBindings() and executeBindings() use.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called after releasing the lock, so the rebind scheduling does not run while this object
        // is held.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true for any nonzero flag, so the first frame after construction sees pending
        // work.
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
            // Snapshot-and-clear keeps the flag at 0 after a pass until markDirty() or
            // invalidateAll() sets it again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Convenience overload that passes DataBindingUtil.getDefaultComponent() as the component to the four-argument form.
     */
    public static SecondaryGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.secondary_guide_view with the given component; with attachToRoot false,
     * root only supplies layout params. The cast holds as long as that layout generates this
     * binding class.
     */
    public static SecondaryGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SecondaryGuideBinding)DataBindingUtil.inflate(inflater, com.garvotec.ruby.day.free.daily.R.layout.secondary_guide_view, root, attachToRoot, bindingComponent);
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
