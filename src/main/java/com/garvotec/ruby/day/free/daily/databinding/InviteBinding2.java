/*
 * Holds direct references to the root and twenty id-registered views of one inflated layout: a top
 * block with an icon, an id text, a code text and copy and close controls, plus several row
 * layouts each paired with an action image. Nothing is included or bound from data, since includes
 * is null and there are no variables or observed fields. A rebind pass only clears dirtyFlags, so
 * the class is useful only for its fields, which the constructor fills once.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class InviteBinding2 extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Created in its declaration, which runs before the static block below because it appears
     * first in the class; the block then only fills it.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout dailyLayout;
    public final ImageView dailyActionImage;
    public final LinearLayout dlTaskLayout;
    public final ImageView dlTaskActionImage;
    public final ConstraintLayout topLayout;
    public final TextView copyText;
    public final ImageView closeButton;
    public final ImageView iconImage;
    public final TextView inviteCodeText;
    public final FrameLayout profileIconParent;
    public final LinearLayout luckyDollLayout;
    public final ImageView luckyDollActionImage;
    public final LinearLayout redeemCashLayout;
    public final ImageView redeemCashActionImage;
    public final LinearLayout redeemRewardsLayout;
    public final ImageView redeemRewardsActionImage;
    public final LinearLayout settingLayout;
    public final ImageView settingActionImage;
    public final ImageView wallImage;
    public final TextView idText;
    public final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewIds.put(R.id.cl_top, 1);
        // cl_top above took index 1, the first free slot after the root since nothing is included;
        // indices run to 20 against an array of 21.
        viewIds.put(R.id.profile_icon_parent, 2);
        viewIds.put(R.id.img_icon, 3);
        viewIds.put(R.id.tv_id, 4);
        viewIds.put(R.id.invite_code_txt, 5);
        viewIds.put(R.id.copy_txt, 6);
        viewIds.put(R.id.img_close, 7);
        viewIds.put(R.id.rv_redeem_rewards, 8);
        viewIds.put(R.id.rv_redeem_rewards_action, 9);
        viewIds.put(R.id.rv_redeem_cash, 10);
        viewIds.put(R.id.rv_redeem_cash_action, 11);
        viewIds.put(R.id.cl_daily, 12);
        viewIds.put(R.id.cl_daily_action, 13);
        viewIds.put(R.id.rv_lucky_doll, 14);
        viewIds.put(R.id.rv_lucky_doll_action, 15);
        viewIds.put(R.id.cl_dl_task, 16);
        viewIds.put(R.id.cl_dl_task_action, 17);
        viewIds.put(R.id.rv_setting, 18);
        viewIds.put(R.id.rv_setting_action, 19);
        viewIds.put(R.id.rv_wall, 20);
    }

    public InviteBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local field slots, so the all-dirty bit in markAllDirty is bit 0.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewIds);
        // Each row layout and its action image sit in adjacent slots, for example cl_daily at 12
        // and cl_daily_action at 13; each cast must match the view type in the layout or
        // construction throws.
        this.dailyLayout = (LinearLayout) bindings[12];
        this.dailyActionImage = (ImageView) bindings[13];
        this.dlTaskLayout = (LinearLayout) bindings[16];
        this.dlTaskActionImage = (ImageView) bindings[17];
        this.topLayout = (ConstraintLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.rootLayout.setTag(null);
        this.copyText = (TextView) bindings[6];
        this.closeButton = (ImageView) bindings[7];
        this.iconImage = (ImageView) bindings[3];
        this.inviteCodeText = (TextView) bindings[5];
        this.profileIconParent = (FrameLayout) bindings[2];
        this.luckyDollLayout = (LinearLayout) bindings[14];
        this.luckyDollActionImage = (ImageView) bindings[15];
        this.redeemCashLayout = (LinearLayout) bindings[10];
        this.redeemCashActionImage = (ImageView) bindings[11];
        this.redeemRewardsLayout = (LinearLayout) bindings[8];
        this.redeemRewardsActionImage = (ImageView) bindings[9];
        this.settingLayout = (LinearLayout) bindings[18];
        this.settingActionImage = (ImageView) bindings[19];
        this.wallImage = (ImageView) bindings[20];
        this.idText = (TextView) bindings[4];
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // 1 is bit 0, the lowest bit, since no local field slots are reserved.
                dirtyFlags = 1;
        }
        // Schedules a pass even though executeBindings does nothing beyond clearing the flag.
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
        // With no included bindings, pending state is this flag alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing under the lock lets a later markAllDirty from another thread still
                // register for the next pass.
                long dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
