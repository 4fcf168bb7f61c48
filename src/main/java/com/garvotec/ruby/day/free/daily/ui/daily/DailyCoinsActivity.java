/*
 * Shows the daily coins screen: a header of reward cards (timed free video, daily check-in, news,
 * Pollfish survey, invite code) above a task list, and plays coin and cash animations for the
 * rewards. onResume rebuilds the cards from the config singletons and starts the free-video
 * countdown when no chance is left, and onPause stops it. A free video chance comes back 15
 * minutes after the start time stored in VideoFreeConfig, and updateRewardTimer, the countdown
 * runnable and onWatchVideoRewarded all read and move that stored time. Survey coins are granted
 * in two steps: the completion callback stores a reward and the panel close callback runs it.
 */
package com.garvotec.ruby.day.free.daily.ui.daily;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.databinding.DailyCoinsHeaderBinding;
import com.garvotec.ruby.day.free.daily.databinding.RecyclerCoinBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinEntry;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.DailyRecord;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.model.VideoFreeConfig;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.CashCrazyInviteDialog;
import com.garvotec.ruby.day.free.daily.ui.claim.ClaimDialogLauncher;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.daily.adapter.CoinGroupAdapter;
import com.garvotec.ruby.day.free.daily.ui.effect.ScaleEffects;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeActivity;
import com.garvotec.ruby.day.free.daily.ui.goldeneggs.GoldenEggsActivity;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeFragment;
import com.garvotec.ruby.day.free.daily.ui.main.CashCollector;
import com.garvotec.ruby.day.free.daily.ui.main.CoinRewardAnimator;
import com.garvotec.ruby.day.free.daily.ui.main.CommonRewardActivity;
import com.garvotec.ruby.day.free.daily.ui.main.LoadingActivity;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.ui.news.LuckyNewsActivity;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.facebook.internal.CallbackManagerImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailyCoinsActivity extends BaseActivity<RecyclerCoinBinding> implements View.OnClickListener, MoneyCallback, PollfishClosedListener, PollfishOpenedListener,
        PollfishSurveyCompletedListener, PollfishSurveyNotAvailableListener, PollfishSurveyReceivedListener,
        PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener {

    /**
     * Header views, inflated in initView and added to the task adapter as its header, so they must
     * exist before refreshTasks runs in onResume.
     */
    private DailyCoinsHeaderBinding binding;
    private CoinRewardAnimator coinsCounter;
    private CashCollector cashCounter;
    /**
     * Formats the remaining countdown milliseconds as minutes and seconds; onCreate forces the
     * zone to UTC.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss ", Locale.getDefault());
    /**
     * Reused Date that holds the remaining milliseconds as an epoch offset, so no object is
     * created on each tick.
     */
    private Date countdownDate = new Date();
    private Handler handler = new Handler();
    /**
     * Claim history read in refreshClaimButton; a null result is replaced by an empty list, which
     * means nothing has been claimed.
     */
    private ArrayList<DailyRecord> claimedRecords;
    private CoinGroupAdapter taskAdapter;
    /**
     * Survey reward set when a survey completes, run once and cleared when the Pollfish panel
     * closes.
     */
    private Runnable pendingSurveyReward;
    /**
     * True while the Pollfish panel is open; onResume skips re-initialising Pollfish then.
     */
    private boolean pollfishOpen;
    private boolean pendingFollow;
    /**
     * Set when Pollfish reports a survey and cleared on completion; refreshSurveyState needs it
     * true to enable the survey card.
     */
    private boolean surveyAvailable;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Time left until the stored start plus 15 minutes: a start 600,000 ms ago gives
            // 900,000 - 600,000 = 300,000 ms, shown as 05:00.
            long diff = 900_000 - TimeManager.getInstance().getCurrentTimeMillis() + VideoFreeConfig.getInstance().getFreeChanceServerTimeTiger();
            if (diff > 0) {
                countdownDate.setTime(diff);
                binding.tvWatch.setBackgroundResource(R.drawable.watch_enable_bg);
                binding.tvWatch.setText(timeFormat.format(countdownDate));
                // Reposts itself each second while time remains; stopCountdown removes the pending
                // post.
                handler.postDelayed(this, 1000);
            } else {
                binding.tvWatch.setBackgroundResource(R.drawable.watch_default_bg);
                binding.tvWatch.setText(R.string.exchange_watch);
                // Once time is up, updateRewardTimer restores the chance and either stops the loop
                // or starts a new countdown.
                updateRewardTimer();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_coins;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UTC keeps the local zone offset out of the duration: in a +05:30 zone, 300,000 ms would
        // otherwise print as 35:00.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_page_show");
        initWindow();
        // The coin and cash animators are attached to the root layout and receive the
        // MoneyCallback rewards below.
        coinsCounter = new CoinRewardAnimator(dataBinding.rootLayout);
        cashCounter = new CashCollector(dataBinding.rootLayout);
        dataBinding.coinTitle.closeImage.setVisibility(View.VISIBLE);
        dataBinding.coinTitle.closeImage.setOnClickListener(v -> finish());
        // Inflated with no parent; refreshTasks later adds its root as the adapter header.
        binding = DailyCoinsHeaderBinding.inflate(getLayoutInflater(), null, false);
        // The survey card shows the same cap amount that onPollfishSurveyCompleted later awards.
        binding.tvPollfishCoin.setText("+" + DailyCoinsConfig.getInstance().getCoinCap());
        binding.clNews.setOnClickListener(this::onNewsClick);
        ScaleEffects.attachScaleEffect(this, dataBinding.coinTitle.cashLayout, dataBinding.coinTitle.rewardsLayout,
                binding.clWatch,
                binding.clDaily,
                binding.clNews,
                binding.clPollfish);
        binding.contentShareCode.setOnClickListener(this::onInviteClick);
        // The invite card shows the coin amount of entry 5 in DailyCoinsConfig, formatted by
        // MoneyFormatUtils.
        binding.tvInviteCoin.setText("+" + MoneyFormatUtils.formatThousands(
                DailyCoinsConfig.getInstance().getCoinAmount(5)));

    }

    @Override
    public void onClick(View v) {
        // Routes header card clicks by view id; the news card is also wired directly in initView.
        if (v.getId() == R.id.cl_cash) {
            clickCash(null);
        } else if (v.getId() == R.id.cl_rewards) {
            clickRewards(null);
        } else if (v.getId() == R.id.cl_watch) {
            watchVideo();
        } else if (v.getId() == R.id.cl_daily) {
            onDailyBonusClick(null);
        } else if (v.getId() == R.id.cl_pollfish) {
            onQuizClick(null);
        } else if (v.getId() == R.id.cl_news) {
            onNewsClick(v);
        }
    }

    private void onNewsClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_news_click");
        Intent intent = new Intent(this, LuckyNewsActivity.class);
        // Request code 4096 ties this launch to the news branch of onActivityResult, which reads
        // the earned coins.
        startActivityForResult(intent, 4096);
    }

    private void onQuizClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_quiz_click");
        // Shows the panel that onResume set up hidden; results arrive through the Pollfish
        // listener methods below.
        PollFish.show();
    }

    /**
     * Reloads the coin config and redraws the list; the adapter is built once with a single
     * placeholder DailyTask and the header, then reused.
     */
    private void refreshTasks() {
        DailyCoinsConfig.getInstance().refreshCoins();
        if (taskAdapter == null) {
            List<DailyTask> dummy = new ArrayList<>();
            dummy.add(new DailyTask());
            taskAdapter = new CoinGroupAdapter(R.layout.daily_tasks_item, dummy);
            dataBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
            taskAdapter.addHeaderView(binding.getRoot());
            taskAdapter.bindToRecyclerView(dataBinding.recycler);
            taskAdapter.setItemClickListener(this::onItemClick);
        }
        taskAdapter.notifyDataSetChanged();
    }

    private void openGoldenEggs() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "personalcenter_luckyegg_click");
        Intent intent = new Intent(this, GoldenEggsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Launching the eggs screen clears the time-limit alarm flag from 1 to 0; other values are
        // left unchanged.
        if (GoldenEggConfig.getInstance().getTimeLimitAlarmProfile() == 1) {
            GoldenEggConfig.getInstance().setTimeLimitAlarmProfile(0);
        }
    }

    /**
     * Starts a rewarded ad when online and a free chance remains; the reward is given in
     * onAdClosed, and the button shows a loading indicator until an ad callback clears it.
     */
    private void watchVideo() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_click");
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showLoginDialog();
            return;
        }

        // With no free chance left, a wait toast is shown instead of an ad.
        if (VideoFreeConfig.getInstance().getFreeCount() == 0) {
            Toast.makeText(getApplicationContext(), R.string.toast_watch_wait, Toast.LENGTH_SHORT).show();
            return;
        }
        setWatchButtonLoading(true);
        AdManager.getInstance().showRewarded(this, new AdListener() {
            @Override
            public void onAdLoaded() {
                setWatchButtonLoading(false);
            }

            @Override
            public void onAdShown(boolean ifVideo) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_failed");
                setWatchButtonLoading(false);
            }

            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdClicked() {
                setWatchButtonLoading(false);
            }

            @Override
            public void onAdClosed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_success");
                onWatchVideoRewarded();
            }

            @Override
            public void onAdCompleted() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "watch_video_failed");
                setWatchButtonLoading(false);
            }
        });


    }

    private void showLoginDialog() {
        CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(getSupportFragmentManager());
        dialog.showNow();
    }

    /**
     * Credits the video task (id 3, matching the video case in trackTaskFinish), awards the tier
     * coins and uses up one free chance.
     */
    private void onWatchVideoRewarded() {
        DailyCoinsConfig.getInstance().increaseCompleteCount(3);
        onCoinsCollected(VideoFreeConfig.getInstance().getTierAmount(), "watch_video");
        int currentCount = VideoFreeConfig.getInstance().getFreeCount() - 1;
        VideoFreeConfig.getInstance().setFreeCount(currentCount);
        // If 15 minutes or more have passed since the stored start, the restore period restarts
        // now; otherwise the running period is kept, so a watch 5 minutes into it restores the
        // next chance 10 minutes later.
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis() -
                VideoFreeConfig.getInstance().getFreeChanceServerTimeTiger();
        long period = 900_000;
        if (currentTime >= period) {
            VideoFreeConfig.getInstance().setFreeChanceServerTimeTiger(TimeManager.getInstance().getCurrentTimeMillis());
        }
        // Starts the countdown if the count is now below 1.
        updateRewardTimer();
        taskAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCoinsCollected(int delta, String origin) {
        // The given origin is not passed on; the call is tagged "daily_task" whatever origin it
        // receives.
        coinsCounter.collectCoins(delta, "daily_task", null);
    }

    @Override
    public void onMoneyChanged(float amount, String origin) {
        cashCounter.collectCash(amount, "daily_task", null);
    }

    @Override
    public void onCoinsSpent(int position, String coin) {
        coinsCounter.decreaseCoin(position, coin);
    }

    @Override
    public void onCoinsAdded(int count) {
        coinsCounter.addCoin(count);
    }


    /**
     * Swaps the watch label for the progress indicator and disables the label while an ad loads.
     */
    private void setWatchButtonLoading(boolean loading) {
        if (loading) {
            binding.tvWatch.setVisibility(View.INVISIBLE);
            binding.aviWatch.show();
            binding.aviWatch.setVisibility(View.VISIBLE);
        } else {
            binding.aviWatch.setVisibility(View.GONE);
            binding.aviWatch.hide();
            binding.tvWatch.setVisibility(View.VISIBLE);
        }
        binding.tvWatch.setEnabled(!loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the cards from stored state each time the screen returns, so results from
        // launched screens and dialogs show up.
        refreshTasks();
        updateRewardTimer();
        refreshClaimButton();
        refreshAdapters();
        checkInputCodeFinished();
        // Pollfish is initialised on each resume unless its panel is open, attached to the root
        // layout and hidden at once until the survey card is tapped.
        if (!pollfishOpen) {
            PollFish.initWith(this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                    .userLayout(dataBinding.rootLayout)
                    .releaseMode(true)
                    .rewardMode(true)
                    .build());
            PollFish.hide();
        }
        // A pending follow is written once to DailyFollow and the flag cleared so later resumes
        // skip it.
        if (pendingFollow) {
            pendingFollow = false;
            DailyFollow.setDailyFollowed(4098);
        }
    }

    private void refreshAdapters() {
        coinsCounter.refreshCoinText();
        cashCounter.refreshDisplay();
    }

    private void checkInputCodeFinished() {
        // The share code counts as done when the user's status is 1 or the stored success flag is
        // set; the event is sent on every check that finds it done.
        if (UserStorage.getUser().getShareCodeStatus() == 1 || UserStorage.isShareCodeSuccess()) {
            binding.contentShareCode.setVisibility(View.GONE);
            hideTaskViews();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "task_inputcode_finish");
        }
    }

    private void hideTaskViews() {
        // Called right after the share code card is set to GONE, so this check passes and the
        // incentive block and task title are hidden too.
        if (binding.contentShareCode.getVisibility() == View.GONE) {
            binding.incentiveContainer.setVisibility(View.GONE);
            binding.tvDailyTasks.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other EventBus subscribers to refresh their tips once this screen is gone.
        EventBus.getDefault().post("EVENT_REFRESH_TIPS");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second countdown; onResume restarts it through updateRewardTimer.
        stopCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // News screen result: coins from the totalCoins extra are animated through postAction; a
        // zero or missing extra gives nothing.
        if (requestCode == 4096 && resultCode == RESULT_OK && data != null) {
            int coinCount = data.getIntExtra("totalCoins", 0);
            if (coinCount > 0) {
                postAction(() -> {
                    onCoinsCollected(
                            coinCount,
                            "daily_news");
                });
            }
        } else if (requestCode == 9002 ||
                requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            AuthManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onDailyBonusClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_setting_click");

        // Offline, the network dialog is shown instead of the claim dialog; after a claim the
        // callback refreshes the check-in button.
        if (!ApiClient.isNetworkAvailable(getApplicationContext())) {
            CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(getSupportFragmentManager());
            dialog.showNow();
            return;
        }
        ClaimDialogLauncher.showClaimDialog(
                getSupportFragmentManager(), bool -> refreshClaimButton());
    }

    public void clickRewards(View v) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_rewards_click");
        // The exchange screen opens only when CacheStore.isServerShielded() is true; rewards pass
        // 1 and cash passes 2.
        if (CacheStore.isServerShielded()) {
            ExchangeActivity.start(this, 1);
        }
    }


    private void onInviteClick(View view) {
        CashCrazyInviteDialog inviteDialog = CashCrazyInviteDialog.newInstance(getSupportFragmentManager());
        // Closing the invite dialog re-checks the share code, so the card hides right after a
        // successful entry.
        inviteDialog.setDismissListener(result -> checkInputCodeFinished());
        inviteDialog.showDialog();
    }

    public void clickCash(View v) {
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "personalcenter_cash_click");
        if (CacheStore.isServerShielded()) {
            ExchangeActivity.start(this, 2);
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String message) {
        // EVENT_BACK_MAIN closes this screen; other strings go to the base handler.
        switch (message) {
            case "EVENT_BACK_MAIN":
                finish();
                break;
            default:
                super.onMessageEvent(message);
                break;
        }

    }

    private void startCountdown() {
        // Removing first keeps a single countdown loop even if this is called while one runs.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Restores free video chances from elapsed 15-minute periods, capped at one, then runs or
     * stops the countdown.
     */
    private void updateRewardTimer() {
        int count = VideoFreeConfig.getInstance().getFreeCount();
        long tiger = VideoFreeConfig.getInstance().getFreeChanceServerTimeTiger();
        long curTime = TimeManager.getInstance().getCurrentTimeMillis();
        // A stored start of 0 means no period has begun, so one starts now.
        if (tiger == 0) {
            tiger = curTime;
            VideoFreeConfig.getInstance().setFreeChanceServerTimeTiger(tiger);
        }
        // one free video chance is restored every 15 minutes
        long watchPeriod = 900_000;
        int deltaCount = (int) ((curTime - tiger) / watchPeriod);
        if (count < 1) {
            // With count 0 and 1,000,000 ms elapsed, deltaCount is 1 and total is 1, so the count
            // becomes 1 and the period restarts now.
            int total = count + deltaCount;
            if (total >= 1) {
                count = 1;
                VideoFreeConfig.getInstance().setFreeCount(count);
                VideoFreeConfig.getInstance().setFreeChanceServerTimeTiger(curTime);
            } else if (deltaCount > 0) {
                count = total;
                VideoFreeConfig.getInstance().setFreeCount(count);
                VideoFreeConfig.getInstance().setFreeChanceServerTimeTiger(tiger
                        + watchPeriod * deltaCount);
            }
        }
        if (count < 1) {
            startCountdown();
        } else {
            stopCountdown();
        }
    }

    /**
     * Enables the check-in card unless the newest claim record's day start equals today's day
     * start; the label text is the same in both states.
     */
    private void refreshClaimButton() {
        refreshTasks();
        claimedRecords = CacheStore.getDailyRewardData();
        if (claimedRecords == null) {
            claimedRecords = new ArrayList<>();
        }
        boolean alreadyClaim = false;
        if (claimedRecords.size() > 0) {
            DailyRecord record = claimedRecords.get(claimedRecords.size() - 1);
            alreadyClaim = record.dailyStartTime == DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime();
        }
        if (!alreadyClaim) {
            binding.tvDaily.setText(R.string.daily_reward_claim);
            binding.tvDaily.setEnabled(true);
            binding.clDaily.setEnabled(true);
            binding.tvDaily.setBackgroundResource(R.drawable.watch_default_bg);
        } else {
            binding.tvDaily.setText(R.string.daily_reward_claim);
            binding.tvDaily.setEnabled(false);
            binding.clDaily.setEnabled(false);
            binding.tvDaily.setBackgroundResource(R.drawable.watch_enable_bg);
        }
    }

    /**
     * Entries with receive type 2 ignore taps; a complete entry pays its coins, is marked received
     * and the list redraws; other entries open their task screen.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position, List<DailyCoinEntry> taskDatas) {
        if (taskDatas == null || taskDatas.size() <= 0) {
            return;
        }
        DailyCoinEntry model = taskDatas.get(position);
        if (model == null) {
            return;
        }
        if (model.getReceiveType() == 2) {
            return;
        } else {
            // Only exact equality counts as complete; a count above maxCount goes to the task
            // screen.
            if (model.getCompleteCount() == model.getMaxCount()) {
                trackTaskFinish(model.getId());
                onCoinsCollected(model.getCoin(), "daily_task");
                DailyCoinsConfig.getInstance().markReceived(model.getId());
                refreshTasks();
            } else {
                // 跳转到各自的任务页面
                handleTaskClick(model.getId());
            }
        }
    }

    /**
     * Sends the finish event for task ids 0 to 4; other ids send nothing.
     */
    private void trackTaskFinish(int type) {
        switch (type) {
            case 0:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_scratch_finish");
                break;
            case 1:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_knife_finish");
                break;
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_eggs_finish");
                break;
            case 3:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_video_finish");
                break;
            case 4:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailycoins_checkin_finish");
                break;
        }
    }

    /**
     * Opens the screen for a task id; id 4 reuses the check-in dialog, and ids without a case,
     * such as 3, do nothing.
     */
    private void handleTaskClick(int type) {
        switch (type) {
            case 0:
                openLoadingActivity(type);
                break;
            case 1:
                CommonRewardActivity.startFragment(this, KnifeFragment.class);
                break;
            case 2:
                openGoldenEggs();
                break;
            case 4:
                onDailyBonusClick(null);
                break;
        }
    }

    /**
     * Passes the task id as EXTRA_FORM_TYPE; CLEAR_TOP with SINGLE_TOP reuses an existing
     * LoadingActivity and finishes the activities above it.
     */
    private void openLoadingActivity(int type) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_FORM_TYPE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoadingActivity.class);
        startActivity(intent);
    }

    private void refreshSurveyState() {
        // The survey card is active only with a received survey and no survey completed since
        // today's day start, so one survey pays per day.
        if (surveyAvailable && DailyCoinsConfig.getInstance().getPollfishTime() < DateUtils.getDayStart(TimeManager.getInstance().getCurrentTimeMillis()).getTime()) {
            binding.tvPollfish.setEnabled(true);
            binding.tvPollfish.setBackgroundResource(R.drawable.watch_default_bg);
            binding.tvPollfishCoin.setVisibility(View.VISIBLE);
            binding.ivPollfishCoin.setVisibility(View.VISIBLE);
        } else {
            binding.tvPollfish.setEnabled(false);
            binding.tvPollfish.setBackgroundResource(R.drawable.watch_enable_bg);
            binding.tvPollfishCoin.setVisibility(View.GONE);
            binding.ivPollfishCoin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPollfishClosed() {
        Logger.log("Pollfish", "onPollfishClosed()");
        pollfishOpen = false;
        // Runs the completion reward after the panel closes, then clears it so it pays once.
        if (pendingSurveyReward != null) {
            pendingSurveyReward.run();
            pendingSurveyReward = null;
        }
    }

    @Override
    public void onPollfishOpened() {
        Logger.log("Pollfish", "onPollfishOpened()");
        pollfishOpen = true;
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Logger.log("Pollfish", "onPollfishSurveyNotAvailable()");
    }

    @Override
    public void onUserNotEligible() {
        Logger.log("Pollfish", "onUserNotEligible()");
    }

    @Override
    public void onUserRejectedSurvey() {
        Logger.log("Pollfish", "onUserRejectedSurvey()");
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        Logger.log("Pollfish", "onPollfishSurveyCompleted with CPA: " + surveyInfo.getSurveyCPA() + " and " +
                "SurveyClass: " + surveyInfo.getSurveyClass() + " and LOI: " + surveyInfo.getSurveyLOI() + " and IR: " + surveyInfo.getSurveyIR());
        // Records the completion time, which blocks the card until the next day start, and queues
        // the cap reward for onPollfishClosed.
        surveyAvailable = false;
        DailyCoinsConfig.getInstance().setPollfishTime(TimeManager.getInstance().getCurrentTimeMillis());
        refreshSurveyState();
        pendingSurveyReward = () -> onCoinsCollected(DailyCoinsConfig.getInstance().getCoinCap(), "take_survey");
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        Logger.log("Pollfish", "onPollfishSurveyReceived with CPA: " + surveyInfo.getSurveyCPA() + " and " +
                "SurveyClass: " + surveyInfo.getSurveyClass() + " and LOI: " + surveyInfo.getSurveyLOI() + " and IR: " + surveyInfo.getSurveyIR());
        // A received survey enables the card unless one was already completed today.
        surveyAvailable = true;
        refreshSurveyState();
    }
}
