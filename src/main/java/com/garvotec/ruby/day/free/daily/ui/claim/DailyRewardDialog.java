/*
 * Shows the six regular daily check-in rewards in a three-column grid, with a day-seven bonus
 * footer, and lets the user claim today's entry once. The claim history is a list of DailyRecord
 * day-start stamps loaded from CacheStore in onCreate, and it drives everything else: whether
 * today is already claimed, which cell is highlighted, which cells show the claimed mark, and the
 * progress bar. A claim appends one record and saves the list back. On a regular day it pays coins
 * through the host activity's MoneyCallback; when six records already exist it instead grants free
 * turntable, tiger and lucky-game credits. It may then open ClaimNineGridDialog before dismissing.
 * Every day comparison uses DateUtils.getDayStart of TimeManager's current time, so claims made
 * within one day map to the same stamp.
 */
package com.garvotec.ruby.day.free.daily.ui.claim;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.BonusHeaderBinding;
import com.garvotec.ruby.day.free.daily.databinding.DayItemBinding;
import com.garvotec.ruby.day.free.daily.databinding.RewardMissedBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.DailyRecord;
import com.garvotec.ruby.day.free.daily.model.DailyRewardConfig;
import com.garvotec.ruby.day.free.daily.model.TigerConfig;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Seven-day daily bonus dialog: shows the six daily rewards plus the day-seven bonus and claims today's reward.
 */
public class DailyRewardDialog extends BaseDialogFragment<RewardMissedBinding> implements View.OnClickListener {
    /**
     * Day artwork indexed by day - 1; the six grid cells read entries 0 to 5.
     */
    private static final int[] dayImageIds = {
            R.mipmap.img_seven_days_1,
            R.mipmap.img_seven_days_2,
            R.mipmap.img_seven_days_3,
            R.mipmap.img_seven_days_4,
            R.mipmap.img_seven_days_5,
            R.mipmap.img_seven_days_6,
            R.mipmap.img_seven_days_7};

    private DayAdapter dayAdapter;
    /**
     * Claim records in order, one per claimed day; its size is the number of days claimed so far,
     * and it is never null once onCreate has run.
     */
    private ArrayList<DailyRecord> rewardHistory;
    /**
     * Binding of the day-seven footer, kept as a field so the claim path can reveal its hint after
     * the view is built.
     */
    private BonusHeaderBinding bonusBinding;
    /**
     * True when the newest record's stamp equals today's day start; it makes the claim click
     * return early and keeps the button disabled.
     */
    private boolean dailyClaimed;
    /**
     * Set only in the claim path at the milestone counts, and read right after to decide whether
     * ClaimNineGridDialog opens.
     */
    private boolean showMilestone;
    /**
     * Coins from a regular day claim; it stays 0 on the day-seven bonus, so no coin callback fires
     * then.
     */
    private int pendingCoins;
    /**
     * Host activity as a MoneyCallback, or null when the activity does not implement it.
     */
    private MoneyCallback rewardListener;

    public static DailyRewardDialog newInstance(FragmentManager fragmentManager) {

        DailyRewardDialog dialog = new DailyRewardDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // instanceof is false for null, so a missing activity simply leaves the listener null.
        if (activity instanceof MoneyCallback) {
            rewardListener = (MoneyCallback) activity;
        }

        rewardHistory = CacheStore.getDailyRewardData();
        // A missing cache is treated as an empty streak, so the later size checks need no null
        // test.
        if (rewardHistory == null) {
            rewardHistory = new ArrayList<>();
        }
        // With no records, dailyClaimed keeps its default of false and the first claim is allowed.
        if (rewardHistory.size() > 0) {
            dailyClaimed = rewardHistory.get(rewardHistory.size() - 1).dailyStartTime ==
                    DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_show");

        binding.imgClose.setOnClickListener(view1 -> dismissAllowingStateLoss());
        binding.action.setOnClickListener(view12 -> onClaimClick(view12));

        // The day items are handed to the adapter before the footer is added, so the six cells
        // come first and the bonus footer follows them.
        dayAdapter = new DayAdapter(buildDayItems());
        // Three columns lay the six day cells out as two rows of three.
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        bonusBinding = BonusHeaderBinding.inflate(getLayoutInflater(), null, false);
        View header = bonusBinding.getRoot();
        long dayStart = DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime();
        // The footer is highlighted only when exactly six days are claimed and the sixth was on an
        // earlier day, which means the bonus is today's claim. Example: six records with the
        // newest stamped yesterday gives true; the newest stamped today gives false.
        if (rewardHistory != null && rewardHistory.size() == 6 && dayStart > rewardHistory.get(5).dailyStartTime) {
            bonusBinding.getRoot().setSelected(true);
        }
        dayAdapter.addFooterView(header);

        // The footer's params are changed in place after addFooterView has set them and before the
        // recycler is bound, so the first layout already gives the footer the grid cell height and
        // the same 4dp margins as a cell.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        int margin = DensityUtils.dpToPx(4);
        lp.height = getItemHeight();
        lp.setMargins(margin, margin, margin, margin);

        dayAdapter.bindToRecyclerView(binding.recycler);

        if (dailyClaimed) {
            binding.action.setEnabled(false);
        }

        updateProgress();
    }

    /**
     * Maps the record count to a bar value: 0 for none, 8 for one, otherwise (size - 1) * 16.7
     * truncated. Examples: 2 gives 16, 4 gives 50 (50.1), 7 gives 100 (100.2).
     */
    private void updateProgress() {
        if (rewardHistory.isEmpty()) {
            binding.progress.setProgress(0);
        } else if (rewardHistory.size() == 1) {
            binding.progress.setProgress(8);
        } else {
            int progress = (int) ((rewardHistory.size() - 1) * 16.7);
            binding.progress.setProgress(progress);
        }
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        // Stretches the window to match the parent in both directions and clears the decor padding
        // so content reaches the edges. A colourless ColorDrawable leaves only the layout's own
        // background visible.
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);

            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.daily_reward_dialog_first;
    }

    @Override
    public void onClick(View v) {
        // Any view wired to this listener just closes the dialog.
        dismissAllowingStateLoss();
    }

    // Height of one grid cell, derived from the dialog width with an 88:92 aspect ratio
    int getItemHeight() {
        // Example on a 1080px-wide screen at density 3: 1080 * 0.889 = 960, minus 2 * 48 side
        // padding = 864, minus 6 * 12 for the 4dp margins on both sides of three cells = 792, / 3
        // = 264 wide, * 92 / 88 = 276 high.
        int screenWidth = (int) (DensityUtils.getScreenWidth(MoneyApplication.getAppContext()) * 0.889f);
        int contentWidth = screenWidth - DensityUtils.dpToPx(16) * 2;
        int itemWidth = (contentWidth - 6 * DensityUtils.dpToPx(4)) / 3;
        return (int) (itemWidth * 92f / 88f);
    }

    /**
     * The record is appended before the save, the event name and the milestone checks, so each of
     * them sees the count including today. Example: with three earlier records, the saved list
     * holds four, the event is dailybonus_check_4, and the milestone check matches 4.
     */
    private void onClaimClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_claim");
        // Without a network, the click only shows the network dialog and closes this one; nothing
        // is recorded or saved.
        if (!ApiClient.isNetworkAvailable(getContext())) {
            CommonNetworkDialog.newInstance(getFragmentManager()).showNow();
            dismissAllowingStateLoss();
            return;
        }

        // Today's claim already exists, so the click goes no further.
        if (dailyClaimed) {
            return;
        }
        // Fewer than six records means a regular coin day. getCurrentReward runs before the add,
        // while the day index still equals the old size, which is also the index of the new
        // record. Example: with 2 records, the reward for day 3 (index 2) is stored, then cell 2
        // is marked claimed.
        if (rewardHistory.size() < 6) {
            rewardHistory.add(new DailyRecord(DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime(), getCurrentReward(), false));
            int index = rewardHistory.size() - 1;
            DayItem item = dayAdapter.getItem(index);
            item.claimed = true;
            dayAdapter.notifyItemChanged(index);
            pendingCoins = item.reward;
        } else {
            // Six or more records means the day-seven bonus. It stores 0 coins with the true flag
            // and, instead of paying coins, adds 3 free turntable counts, 3 completely-free tiger
            // counts and 10 lucky-game coins.
            rewardHistory.add(new DailyRecord(DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime(), 0, true));
            TurntableConfig config1 = TurntableConfig.getInstance();
            config1.setFreeCountAny(config1.getFreeCountAny() + 3);
            TigerConfig config3 = TigerConfig.getInstance();
            config3.setCompletelyFreeCount(config3.getCompletelyFreeCount() + 3);
            LuckyGameCoins.setCoins(LuckyGameCoins.getCoins() + 10);
            showBonusHint();
        }

        // The list is persisted before dailyClaimed is set, so a reopened dialog finds today's
        // stamp in onCreate and starts disabled.
        CacheStore.saveDailyRewardData(rewardHistory);
        dailyClaimed = true;
        binding.action.setEnabled(false);
        CacheStore.setDailyAutoRewardTime(DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime());
        CacheStore.saveDailyLastRewardTime();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_check_" + rewardHistory.size());
        updateProgress();
        // The milestone dialog opens after the first claim only while the first-reward flag is set
        // (the flag is cleared here, so this happens once), and after the 2nd, 4th and 7th claims.
        if (rewardHistory.size() == 1 && CacheStore.isDailyClaimFirstReward()) {
            CacheStore.setDailyClaimFirstReward(false);
            showMilestone = true;
        } else if (rewardHistory.size() == 2 || rewardHistory.size() == 4 || rewardHistory.size() == 7) {
            showMilestone = true;
        }
        // The bonus path leaves pendingCoins at 0, so only regular days pay coins through the
        // host.
        if (pendingCoins > 0 && rewardListener != null) {
            rewardListener.onCoinsCollected(pendingCoins, "daily_task");
        }
        if (showMilestone) {
            ClaimNineGridDialog.newInstance(getFragmentManager()).showDialog();
        }

        DailyCoinsConfig.getInstance().increaseCompleteCount(4);
        dismissAllowingStateLoss();
    }

    void showBonusHint() {
        bonusBinding.bonusHint.setVisibility(View.VISIBLE);
    }

    /**
     * The total coin value picks which table is read for entries 0 to 5: rewardValues below 9.5e6,
     * percentages from there on. A cell is claimed when its index is below the record count, and
     * it is today when its index equals getCurrentDayIndex. Example: with two records and the
     * newest from yesterday, days 1 and 2 are claimed and day 3 is today; if the newest is from
     * today, day 2 is both claimed and today.
     */
    private ArrayList<DayItem> buildDayItems() {
        ArrayList<DayItem> list = new ArrayList<>();
        int[] rewardValues = CacheStore.getTotalCoinValue() < 9.5e6 ? DailyRewardConfig.rewardValues : DailyRewardConfig.percentages;
        int size = 0;
        if (rewardHistory != null) {
            size = rewardHistory.size();
        }

        int todayIndex = getCurrentDayIndex();
        for (int i = 0; i < 6; i++) {
            list.add(new DayItem(i + 1, rewardValues[i], size > i, todayIndex == i));
        }
        return list;
    }

    /**
     * Returns size - 1 when the newest record is stamped today, so the day already claimed is
     * highlighted; otherwise it returns size, the next day to claim. With six earlier records it
     * returns 6, which matches no cell, so only the footer is highlighted.
     */
    private int getCurrentDayIndex() {
        if (rewardHistory != null && rewardHistory.size() > 0) {
            if (rewardHistory.get(rewardHistory.size() - 1).dailyStartTime ==
                    DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime()) {
                return rewardHistory.size() - 1;
            }
            return rewardHistory.size();
        }
        return 0;
    }

    /**
     * Uses the same 9.5e6 threshold as buildDayItems, so the stored amount equals the one shown.
     * It is only called while fewer than six records exist and today is unclaimed, so the index is
     * 0 to 5.
     */
    private int getCurrentReward() {
        int[] rewardValues = CacheStore.getTotalCoinValue() < 9.5e6 ? DailyRewardConfig.rewardValues : DailyRewardConfig.percentages;
        return rewardValues[getCurrentDayIndex()];
    }

    /**
     * View state of one grid cell. The claim path flips claimed in place, then notifyItemChanged
     * redraws the cell.
     */
    class DayItem {
        boolean today;
        int day;
        int reward;
        boolean claimed;

        DayItem(int day, int reward, boolean claimed, boolean today) {
            this.day = day;
            this.reward = reward;
            this.claimed = claimed;
            this.today = today;
        }
    }

    private class DayViewHolder extends BindingViewHolder<DayItem, DayItemBinding> {

        public DayViewHolder(DayItemBinding binding) {
            super(binding);
        }

        @Override
        public void bind(DayItem item) {
            super.bind(item);
            binding.getRoot().setSelected(item.today);
            binding.ivChecked.setVisibility(item.today ? View.VISIBLE : View.GONE);
            binding.ivDay.setImageResource(dayImageIds[item.day - 1]);
            binding.tvReward.setText(MoneyFormatUtils.formatThousands(item.reward));
            binding.tvReward.setSelected(item.today);
            binding.ivClaimed.setVisibility(item.claimed ? View.VISIBLE : View.INVISIBLE);

            // Days 1 to 3 use one coin image, and days 4 to 6 use the other.
            if (item.day <= 3) {
                binding.ivCoin.setImageResource(R.mipmap.img_seven_days_gold_coins);
            } else {
                binding.ivCoin.setImageResource(R.mipmap.img_seven_days_gold_coin_more);
            }
        }
    }

    /**
     * Inflates a DayItemBinding for each cell and passes binding on to DayViewHolder.
     */
    private class DayAdapter extends BaseQuickAdapter<DayItem, DayViewHolder> {
        public DayAdapter(List<DayItem> data) {
            super(data);
        }

        @Override
        protected DayViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            DayItemBinding binding = DayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DayViewHolder(binding);
        }

        @Override
        protected void convert(DayViewHolder holder, DayItem item) {
            holder.bind(item);
        }
    }
}
