/*
 * Binds activity_lucky, whose root includes layout_money_coin_title, so this binding owns both its
 * own views and a nested CashRewardsBinding for that title. The constructor lets mapBindings
 * create the child binding in slot 1 and registers it with setContainedBinding. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own flag and then pass the
 * call on to the child.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

/**
 * Binding for activity_lucky, the lucky doll screen: the coin title, the grabs left and the grab button.
 */
public class LuckyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds;
    public final CashRewardsBinding coinTitle;
    public final TextView chanceText;
    public final TextView grabButton;
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Records that the view at slot 0, the root, includes layout_money_coin_title at slot 1,
        // so mapBindings builds that layout's binding there.
        includes.setIncludes(0,
                new String[]{"layout_money_coin_title"},
                new int[]{1},
                new int[]{R.layout.layout_money_coin_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_chances, 2);
        viewIds.put(R.id.btn_grab, 3);
    }

    public LuckyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinTitle = (CashRewardsBinding) bindings[1];
        this.chanceText = (TextView) bindings[2];
        this.grabButton = (TextView) bindings[3];
        // Makes this binding the child's parent, so rebinds of the title run together with this
        // binding's own rebinds.
        setContainedBinding(this.coinTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        coinTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included title still has work left.
        return coinTitle.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the title's bindings now, as part of this pass.
        executeBindingsOn(coinTitle);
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
