/*
 * Handles a broken check-in streak with a two-page ViewPager over the same cached claim history
 * that DailyRewardDialog reads. The first page shows a seven-day strip with the claimed days and
 * the current day marked, plus buttons to watch a rewarded video or give up; giving up there only
 * flips to the second page. The second page offers the video again, and giving up there saves an
 * empty history, so the next DailyRewardDialog starts from day 1. On either page, closing the
 * rewarded ad opens DailyRewardDialog with this dialog's dismiss listener and then dismisses this
 * one. The stored history is left as it was, so the streak carries on.
 */
package com.garvotec.ruby.day.free.daily.ui.claim;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.MissedDayItemBinding;
import com.garvotec.ruby.day.free.daily.databinding.RewardMissedFirstBinding;
import com.garvotec.ruby.day.free.daily.databinding.RewardMissedSecondBinding;
import com.garvotec.ruby.day.free.daily.databinding.ViewPagerBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyRecord;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.widget.CardPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown when the daily check-in streak was broken: offers a video to keep the streak or to give it up.
 */
public class MissedRewardDialog extends BaseDialogFragment<ViewPagerBinding> implements View.OnClickListener {

    /**
     * Claim history from CacheStore, never null once onCreate has run. This list is only read; the
     * second page's give-up replaces the cached list, not this one.
     */
    private ArrayList<DailyRecord> missedRewards;

    public static MissedRewardDialog newInstance(FragmentManager fragmentManager) {

        MissedRewardDialog dialog = new MissedRewardDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        missedRewards = CacheStore.getDailyRewardData();
        // A missing cache counts as zero claimed days, so the strip shows day 1 as the current
        // day.
        if (missedRewards == null) {
            missedRewards = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken_show");

        // Two fixed pages. Each instantiateItem call inflates a fresh binding, binds it, and
        // returns the page view itself as the page key.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // The comparison matches because instantiateItem returns the view as its key
                // object.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BindingViewHolder holder;
                // Position 0 is the day-strip page; position 1 is the second video-or-give-up
                // page.
                if (position == 0) {
                    RewardMissedFirstBinding binding = RewardMissedFirstBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                    holder = new DayPageHolder(binding);
                } else {
                    RewardMissedSecondBinding binding = RewardMissedSecondBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                    holder = new VideoPageHolder(binding);
                }
                // The bind methods here use no value from the string beyond handing it to the base
                // bind.
                holder.bind("");
                container.addView(holder.itemView);
                // The tag keeps the holder, and the listeners set in bind, attached to the page
                // view.
                holder.itemView.setTag(holder);
                return holder.itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page view is enough; the holder is only referenced through that
                // view's tag.
                container.removeView((View) object);
            }
        });
        // The true flag makes ViewPager draw pages from last to first while the card transformer
        // runs.
        binding.viewPager.setPageTransformer(true, new CardPageTransformer());
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        // Applies the same full-screen, zero-padding, transparent-background window setup as the
        // daily claim dialog.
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
        return R.layout.daily_reward_missed_dialog;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Logs the second-page show event on every call, whether or not the page change is animated.
     */
    void showSecondPage(boolean smooth) {
        binding.viewPager.setCurrentItem(1, smooth);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken2_show");
    }

    /**
     * Shows the claim dialog first, with this dialog's dismiss listener handed over, and only then
     * dismisses itself. The cached history is untouched, so the claim continues from the stored
     * streak.
     */
    void openClaimDialog() {
        DailyRewardDialog dialog = DailyRewardDialog.newInstance(getFragmentManager());
        dialog.setDismissListener(getDismissListener());
        dialog.showDialog();
        dismissAllowingStateLoss();
    }

    /**
     * Page 0 holds the seven-day strip, the Day label and the first choice between video and
     * give-up.
     */
    private class DayPageHolder extends BindingViewHolder<String, RewardMissedFirstBinding> {
        private MissedDayAdapter dayAdapter;

        public DayPageHolder(RewardMissedFirstBinding binding) {
            super(binding);
            // A large camera distance flattens the perspective of 3D rotations applied to the page
            // while paging.
            itemView.setCameraDistance(18000);
        }

        @Override
        public void bind(String s) {
            super.bind(s);

            // The listeners and the strip adapter are created in bind, which the pager calls once
            // for each inflated page.
            binding.imgClose.setOnClickListener(view -> dismissAllowingStateLoss());
            binding.tvCancel.setOnClickListener(view -> onGiveUpClick(view));
            binding.action.setOnClickListener(view -> onVideoClick(view));

            dayAdapter = new MissedDayAdapter(buildMissedDays());
            binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
            dayAdapter.bindToRecyclerView(binding.recycler);
            // Underlines the give-up text and smooths the underlined glyphs.
            binding.tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.tvCancel.getPaint().setAntiAlias(true);
            // The label names the missed day; for example, three records give Day4.
            int day = missedRewards != null ? (missedRewards.size() + 1) : 1;
            binding.tvDay.setText("Day" + day);
        }

        private void onGiveUpClick(View view) {
            // Giving up on the first page changes nothing stored; it only moves to the last-chance
            // page.
            showSecondPage(true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken_giveup_click");
        }

        private void onVideoClick(View view) {
            showRewardedVideo();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken_video_click");
        }

        /**
         * Builds seven cells: indices below the record count are claimed, and the index equal to
         * it is today. Example: three records give days 1 to 3 claimed, day 4 today, and days 5 to
         * 7 plain; with seven or more records, no cell is today.
         */
        private ArrayList<MissedDayItem> buildMissedDays() {
            ArrayList<MissedDayItem> missedDayItems = new ArrayList<>();
            int size = 0;
            if (missedRewards != null) {
                size = missedRewards.size();
            }
            for (int i = 0; i < 7; i++) {
                missedDayItems.add(new MissedDayItem(i + 1, size > i, i == size));
            }
            return missedDayItems;
        }

        /**
         * Hides the OK label, starts the loading indicator and disables the button while the
         * rewarded ad is requested; the listener callbacks below restore that state.
         */
        private void showRewardedVideo() {
            // Without a context there is no activity to show the ad in, so the dialog closes at
            // once.
            if (getContext() == null) {
                MissedRewardDialog.this.dismiss();
                return;
            }

            binding.btnOk.setVisibility(View.INVISIBLE);
            binding.avi.show();
            binding.avi.setVisibility(View.VISIBLE);
            binding.action.setEnabled(false);
            AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The loaded, shown, clicked and completed callbacks all undo the same loading
                    // state.
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdShown(boolean isCache) {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad hands over to the claim dialog and logs the first-page
                    // success event.
                    openClaimDialog();
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken_video_success");
                }

                @Override
                public void onAdCompleted() {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Page 1, the last chance: giving up here resets the streak, and the video keeps it.
     */
    private class VideoPageHolder extends BindingViewHolder<String, RewardMissedSecondBinding> {
        public VideoPageHolder(RewardMissedSecondBinding binding) {
            super(binding);
            // Uses the same camera distance as the first page, so both pages look alike under the
            // transformer.
            itemView.setCameraDistance(18000);
        }

        @Override
        public void bind(String s) {
            super.bind(s);
            binding.imgClose.setOnClickListener(view -> dismissAllowingStateLoss());
            binding.action.setOnClickListener(view -> onVideoClick(view));
            binding.tvCancel.setOnClickListener(view -> onGiveUpClick(view));
            binding.tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.tvCancel.getPaint().setAntiAlias(true);
        }

        private void onGiveUpClick(View view) {
            // An empty saved list means the next claim dialog starts at day 1, with no claimed
            // cells and a progress bar of 0.
            CacheStore.saveDailyRewardData(new ArrayList<DailyRecord>());
            dismissAllowingStateLoss();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken2_giveup_click");
        }

        private void onVideoClick(View view) {
            showRewardedVideo();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken2_video_click");
        }

        /**
         * Handles the loading state the same way as the first page; only the logged event names
         * differ.
         */
        private void showRewardedVideo() {
            if (getContext() == null) {
                MissedRewardDialog.this.dismiss();
                return;
            }

            binding.btnOk.setVisibility(View.INVISIBLE);
            binding.avi.show();
            binding.avi.setVisibility(View.VISIBLE);
            binding.action.setEnabled(false);
            AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdShown(boolean isCache) {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    // Hands over to the claim dialog and logs the second-page success event.
                    openClaimDialog();
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_broken2_video_success");
                }

                @Override
                public void onAdCompleted() {
                    binding.action.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.avi.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private class MissedDayViewHolder extends BindingViewHolder<MissedDayItem, MissedDayItemBinding> {

        public MissedDayViewHolder(MissedDayItemBinding binding) {
            super(binding);
        }

        @Override
        public void bind(MissedDayItem item) {
            // Each cell shows a status icon or a day number between left and right connector
            // lines. The line colours follow the cell state: #5cdc4d for claimed and #f2dafe for
            // not yet claimed.
            super.bind(item);
            // The adapter position marks the strip ends: position 0 has nothing to its left and
            // position 6 nothing to its right.
            int position = getAdapterPosition();
            // today is checked before claimed; buildMissedDays never sets both, since today is
            // index == size and claimed is index < size.
            if (item.today) {
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.tvDay.setVisibility(View.INVISIBLE);
                binding.ivStatus.setImageResource(R.mipmap.img_sign_in_forget);
                binding.leftLine.setBackgroundColor(Color.parseColor("#5cdc4d"));
                binding.rightLine.setBackgroundColor(Color.parseColor("#f2dafe"));
            } else if (item.claimed) {
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.tvDay.setVisibility(View.INVISIBLE);
                binding.ivStatus.setImageResource(R.mipmap.img_sign_in_succeed_small);
                // left line
                if (position == 0) {
                    binding.leftLine.setBackground(null);
                } else {
                    binding.leftLine.setBackgroundColor(Color.parseColor("#5cdc4d"));
                }
                // A claimed cell's right line takes the claimed colour, linking it to the next
                // cell, which is either claimed or today.
                binding.rightLine.setBackgroundColor(Color.parseColor("#5cdc4d"));
            } else {
                binding.ivStatus.setVisibility(View.INVISIBLE);
                binding.tvDay.setVisibility(View.VISIBLE);
                binding.tvDay.setText(String.valueOf(item.day));
                binding.leftLine.setBackgroundColor(Color.parseColor("#f2dafe"));
                binding.rightLine.setBackgroundColor(Color.parseColor("#f2dafe"));
                // Position 6 is the end of the strip, so its right line is cleared.
                if (position == 6) {
                    binding.rightLine.setBackground(null);
                } else {
                    binding.rightLine.setBackgroundColor(Color.parseColor("#f2dafe"));
                }
            }
        }
    }

    /**
     * Inflates a MissedDayItemBinding for each strip cell and passes binding on to
     * MissedDayViewHolder.
     */
    private class MissedDayAdapter extends BaseQuickAdapter<MissedDayItem, MissedDayViewHolder> {
        public MissedDayAdapter(List<MissedDayItem> data) {
            super(data);
        }

        @Override
        protected MissedDayViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            MissedDayItemBinding binding = MissedDayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MissedDayViewHolder(binding);
        }

        @Override
        protected void convert(MissedDayViewHolder holder, MissedDayItem item) {
            holder.bind(item);
        }
    }

    /**
     * One strip cell: day is 1 to 7 as printed on its label, and claimed and today come from the
     * record count in buildMissedDays.
     */
    class MissedDayItem {
        int day;
        boolean claimed;
        boolean today;

        public MissedDayItem(int day, boolean claimed, boolean today) {
            this.day = day;
            this.claimed = claimed;
            this.today = today;
        }
    }
}
