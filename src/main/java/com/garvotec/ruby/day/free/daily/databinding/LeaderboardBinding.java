/*
 * Binds a leaderboard layout to typed fields: two included sub-layouts, thirteen id-tagged views
 * and the ConstraintLayout root. The id-tagged views include a banner, a RecyclerView and a user
 * view. The static tables give the includes slots 1 and 2 and the ids slots 3 to 15. The
 * constructor casts every slot and registers the two child bindings. Rebind calls go on to those
 * two children only, because the plain views take no expressions.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.leaderboard.widget.LeaderboardBanner;
import com.garvotec.ruby.day.free.daily.ui.leaderboard.widget.LeaderboardUserView;

public class LeaderboardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Parallel arrays under slot 0; leader_board_no_net lands in slot 2 and is cast to
        // NoNetBinding.
        sIncludes.setIncludes(0
                , new String[]{"leader_board_loading", "leader_board_no_net"}
                , new int[]{1, 2}
                , new int[]{R.layout.leader_board_loading,
                R.layout.leader_board_no_net});
        // Id slots start at 3, so they never overlap the include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.win_container, 6);
        sViewsWithIds.put(R.id.win_date, 7);
        sViewsWithIds.put(R.id.win_title, 8);
        sViewsWithIds.put(R.id.win_coin, 9);
        sViewsWithIds.put(R.id.coin_value, 10);
        sViewsWithIds.put(R.id.win_desc, 11);
        sViewsWithIds.put(R.id.leaderboard_end_times, 12);
        sViewsWithIds.put(R.id.place_holder_view, 13);
        // The recycler field is filled from this slot 14.
        sViewsWithIds.put(R.id.recyler, 14);
        sViewsWithIds.put(R.id.user_view, 15);
    }

    @NonNull
    public final LeaderboardBanner leaderboardBanner;
    @NonNull
    public final View clTop;
    @NonNull
    public final TextView coinValue;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView leaderboardEndTimes;
    @NonNull
    public final LoadingSvgBinding leaderBoardLoadingBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final NoNetBinding leaderBoardNoNetBinding;
    @NonNull
    public final View placeHolderView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LeaderboardUserView userView;
    @NonNull
    public final ImageView winCoin;
    @NonNull
    public final ConstraintLayout winContainer;
    @NonNull
    public final TextView winDate;
    @NonNull
    public final AppCompatTextView winDesc;
    @NonNull
    public final TextView winTitle;

    /**
     * Every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LeaderboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches the two contained bindings.
        super(bindingComponent, root, 2);
        // Each cast below must match the layout's view or include type, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.leaderboardBanner = (LeaderboardBanner) bindings[5];
        this.clTop = (View) bindings[3];
        this.coinValue = (TextView) bindings[10];
        this.container = (ConstraintLayout) bindings[4];
        this.leaderboardEndTimes = (TextView) bindings[12];
        this.leaderBoardLoadingBinding = (LoadingSvgBinding) bindings[1];
        // Registers the child so its rebind requests go through this binding.
        setContainedBinding(this.leaderBoardLoadingBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's root tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.leaderBoardNoNetBinding = (NoNetBinding) bindings[2];
        // The no-network binding is registered the same way, so both children follow this binding.
        setContainedBinding(this.leaderBoardNoNetBinding);
        this.placeHolderView = (View) bindings[13];
        this.recycler = (RecyclerView) bindings[14];
        this.userView = (LeaderboardUserView) bindings[15];
        this.winCoin = (ImageView) bindings[9];
        this.winContainer = (ConstraintLayout) bindings[6];
        this.winDate = (TextView) bindings[7];
        this.winDesc = (AppCompatTextView) bindings[11];
        this.winTitle = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is 1 shifted past the two local fields given to super.
            mDirtyFlags = 0x4L;
        }
        leaderBoardLoadingBinding.invalidateAll();
        leaderBoardNoNetBinding.invalidateAll();
        // Schedules executeBindings once both children are marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked under the lock, then each child in turn outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leaderBoardLoadingBinding.hasPendingBindings()) {
            return true;
        }
        if (leaderBoardNoNetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Cleared before the children run, so hasPendingBindings no longer reports this
            // binding's own flag.
            mDirtyFlags = 0L;
        }
        // The loading binding runs first, then the no-network binding.
        executeBindingsOn(leaderBoardLoadingBinding);
        executeBindingsOn(leaderBoardNoNetBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }
}
