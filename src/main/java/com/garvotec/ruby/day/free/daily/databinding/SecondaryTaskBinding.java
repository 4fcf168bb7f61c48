/*
 * Binds a task screen that nests two included layouts as child bindings next to its own views: a
 * chance counter, a LuckyMonkeyPanelView, a RecyclerView, a button and seven reread task texts.
 * The constructor maps 22 slots, wraps the included layouts as CashRewardsBinding and
 * SecondaryCoinBinding, and registers each as a contained binding. Dirty tracking spans parent and
 * children: markDirty() marks both children before requesting a rebind, hasPendingBindings()
 * checks the parent and then each child, and executeBindings() clears the parent flag and then
 * runs the title child's bindings before the coin child's. The static inflate() overloads create
 * it from R.layout.secondary_task_view.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel.LuckyMonkeyPanelView;

public class SecondaryTaskBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdToIndex;
    static {
        // two included layouts, placed at binding indexes 3 and 4
        includes = new ViewDataBinding.IncludedLayouts(22);
        // The first argument is the slot of the parent view that holds the include. Slot 1,
        // contentLayout, holds layout_money_coin_title bound at slot 3, and slot 2, bodyLayout,
        // holds secodary_title at slot 4.
        includes.setIncludes(
                1,
                new String[] {"layout_money_coin_title"},
                new int[] {3},
                new int[] {R.layout.layout_money_coin_title});
        includes.setIncludes(
                2,
                new String[] {"secodary_title"},
                new int[] {4},
                new int[] {R.layout.secodary_title});
    }
    static {
        viewIdToIndex = new SparseIntArray();
        // Plain ids start at 5, after the root (0), the two tagged parent layouts (1, 2) and the
        // two includes (3, 4).
        viewIdToIndex.put(R.id.head_bg, 5);
        viewIdToIndex.put(R.id.chance_txt, 6);
        viewIdToIndex.put(R.id.chance_count, 7);
        viewIdToIndex.put(R.id.place_holder_view, 8);
        viewIdToIndex.put(R.id.draw_down_view, 9);
        viewIdToIndex.put(R.id.panel_view, 10);
        viewIdToIndex.put(R.id.secondary_recycler, 11);
        viewIdToIndex.put(R.id.btn_bg, 12);
        viewIdToIndex.put(R.id.btn_txt, 13);
        viewIdToIndex.put(R.id.reread_task_txt, 14);
        viewIdToIndex.put(R.id.reread_task_1, 15);
        viewIdToIndex.put(R.id.reread_task_2, 16);
        viewIdToIndex.put(R.id.reread_task_3, 17);
        viewIdToIndex.put(R.id.reread_task_4, 18);
        viewIdToIndex.put(R.id.reread_task_5, 19);
        viewIdToIndex.put(R.id.reread_task_6, 20);
        viewIdToIndex.put(R.id.reread_task_7, 21);
    }
    // views
    public final View btnBg;
    public final TextView btnText;
    public final TextView chanceCount;
    public final TextView chanceText;
    public final View drawDownView;
    public final View headBg;
    public final android.support.constraint.ConstraintLayout contentLayout;
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Child binding for the include at slot 3; it is private, and markDirty(),
     * hasPendingBindings() and executeBindings() all reach it.
     */
    private final CashRewardsBinding titleBinding;
    public final LuckyMonkeyPanelView panelView;
    public final View placeHolderView;
    public final TextView rereadTask1;
    public final TextView rereadTask2;
    public final TextView rereadTask3;
    public final TextView rereadTask4;
    public final TextView rereadTask5;
    public final TextView rereadTask6;
    public final TextView rereadTask7;
    public final TextView rereadTaskText;
    public final RecyclerView secondaryRecycler;
    /**
     * Public child binding for the include at slot 4, so callers reach its views as
     * coinBinding.secondaryCoinText and the like.
     */
    public final SecondaryCoinBinding coinBinding;
    public final android.support.constraint.ConstraintLayout bodyLayout;

    public SecondaryTaskBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is 1 here rather than 0 as in the other bindings, while
        // onFieldChange() still returns false for every field.
        super(bindingComponent, root, 1);
        // 22 slots: the root, the two tagged layouts, the two child bindings and 17 ids from
        // viewIdToIndex (5 to 21).
        final Object[] bindings = mapBindings(bindingComponent, root, 22, includes, viewIdToIndex);
        this.btnBg = (View) bindings[12];
        this.btnText = (TextView) bindings[13];
        this.chanceCount = (TextView) bindings[7];
        this.chanceText = (TextView) bindings[6];
        this.drawDownView = (View) bindings[9];
        this.headBg = (View) bindings[5];
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        // contentLayout and bodyLayout are found through their binding tags rather than ids, which
        // is why neither appears in viewIdToIndex; those tags are cleared here once mapping is
        // done.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBinding = (CashRewardsBinding) bindings[3];
        // Makes this binding the child's container, so the child's rebind requests are forwarded
        // to this binding instead of being scheduled on their own.
        setContainedBinding(this.titleBinding);
        this.panelView = (LuckyMonkeyPanelView) bindings[10];
        this.placeHolderView = (View) bindings[8];
        this.rereadTask1 = (TextView) bindings[15];
        this.rereadTask2 = (TextView) bindings[16];
        this.rereadTask3 = (TextView) bindings[17];
        this.rereadTask4 = (TextView) bindings[18];
        this.rereadTask5 = (TextView) bindings[19];
        this.rereadTask6 = (TextView) bindings[20];
        this.rereadTask7 = (TextView) bindings[21];
        this.rereadTaskText = (TextView) bindings[14];
        this.secondaryRecycler = (RecyclerView) bindings[11];
        this.coinBinding = (SecondaryCoinBinding) bindings[4];
        setContainedBinding(this.coinBinding);
        this.bodyLayout = (android.support.constraint.ConstraintLayout) bindings[2];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    /**
     * Children are marked before requestRebind(), so the pass scheduled here finds them dirty and
     * executeBindings() runs them too.
     */
    public void markDirty() {
        synchronized(this) {
            // This class uses bit 0x2; any nonzero value still reads as dirty in hasPendingBindings().
            dirtyFlags = 0x2L;
        }
        // The title child is reset through invalidateAll(), and the coin child through its public
        // markDirty(); in SecondaryCoinBinding both only set 0x1 and request a rebind.
        titleBinding.invalidateAll();
        coinBinding.markDirty();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean hasPendingBindings() {
        // Own flag first; only if it is 0 are the children asked, in title-then-coin order. E.g.
        // own 0, title 0, coin 0x1 gives true at the coin check.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (coinBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs each child's pending bindings after the parent's flag is cleared, title child
        // first.
        executeBindingsOn(titleBinding);
        executeBindingsOn(coinBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public static SecondaryTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SecondaryTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.secondary_task_view; DataBindingUtil builds this binding, including
        // both child bindings, before returning it.
        return (SecondaryTaskBinding)DataBindingUtil.inflate(inflater, com.garvotec.ruby.day.free.daily.R.layout.secondary_task_view, root, attachToRoot, bindingComponent);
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
