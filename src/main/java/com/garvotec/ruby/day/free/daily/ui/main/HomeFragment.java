/*
 * Drives the main reward screen: taps and string events route to activities or reward fragments,
 * and a set of network subscriptions shows dialogs or notifications for pending rewards and
 * withdrawal status. Coin and money rewards are credited through the host LoadingActivity captured
 * in onCreate, so with any other host they are skipped. initView starts the one-shot subscriptions
 * and a layout check, and onResume repeats the offer-wall, cash and first-gift work on every
 * return. onPause cancels the pending first-gift runnable, and onDestroy disposes every stored
 * subscription.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.databinding.DailyHomeBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyRewardConfig;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashTsData;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.network.model.SecondaryReward;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.ui.effect.ScaleEffects;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeActivity;
import com.garvotec.ruby.day.free.daily.ui.exchange.dialog.CashRemindDialog;
import com.garvotec.ruby.day.free.daily.ui.goldeneggs.GoldenEggsActivity;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeFragment;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizActivity;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.ScratchCardEvent;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.SecondaryTaskActivity;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.MiniRewardDialog;
import com.garvotec.ruby.day.free.daily.ui.tiger.TigerFragment;
import com.garvotec.ruby.day.free.daily.ui.turntable.TurntableFragment;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.PromotionUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;
import com.garvotec.ruby.day.free.daily.utils.notify.NotificationHelper;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class HomeFragment extends BaseFragment<DailyHomeBinding> implements View.OnClickListener {
    /**
     * Filled asynchronously by the offer-wall request in initOfferWall; it stays null until the
     * provider reports an available wall, and until then launchOfferWallIntent does nothing.
     */
    private Intent offerWallIntent;
    /**
     * Switched to UTC in onCreate so that formatting a duration in milliseconds gives plain
     * minutes and seconds with no local zone offset.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss ", Locale.getDefault());
    /**
     * Null when the host is not a LoadingActivity; every reward path checks it first and skips the
     * credit in that case.
     */
    private LoadingActivity loadingActivity;
    /**
     * Gate for the first-gift runnable: initView sets it only when both coin and money balances
     * are empty, and the runnable clears it on its first run so later posts return at once.
     */
    private boolean rewardEnabled = true;
    public boolean visibleToUser = true;
    /**
     * wdType of the first cash record not yet acknowledged; the reminder dialog's confirm maps
     * type 1 to exchange tab 2 and anything else to tab 1.
     */
    private int firstUnrewardedType;
    private int lastRewardType = -1;
    /**
     * When set, the next onResume clears it and shows the promotion once.
     */
    private boolean pendingPromotion;
    private io.reactivex.disposables.Disposable unRewardShareSubscription;
    private io.reactivex.disposables.Disposable secondaryRewardSubscription;
    private io.reactivex.disposables.Disposable commonStatusSubscription;

    /**
     * Posted 500 ms after each onResume and removed in onPause, so it only fires when the fragment
     * stays resumed that long; rewardEnabled is cleared before any work so the gift flow runs at
     * most once per enabled period.
     */
    private Runnable rewardRunnable = () -> {
        if (!rewardEnabled) {
            return;
        }
        rewardEnabled = false;
        if (CacheStore.isServerShielded()){
            CacheStore.setFirstMoneyGetGuide(true);
        }
        CacheStore.setDailyClaimFirstReward(true);
        ConsentInformation.getInstance(getSafeContext()).setConsentStatus(
                ConsentStatus.NON_PERSONALIZED);//修改上报状态
        FirstGiftDialog firstGiftDialog = FirstGiftDialog.showIn(getFragmentManager());
        firstGiftDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                // Without a LoadingActivity host none of the resets or grants below happen,
                // although the dialog was still shown.
                if (loadingActivity == null)
                    return;
                // Zeroes the cached money, coin and money values before the 100000-coin grant, so
                // the first gift is credited onto an empty balance.
                CacheStore.setCurrentMoneyWithNotify(0.0f,false);
                CacheStore.setCurrentMoneyWithNotify(0.0f,false);
                CacheStore.setCoinValue(0);
                CacheStore.setMoneyValue(0.0f);
                CacheStore.setKnifeSimpleFlag(true);
                loadingActivity.addCoinReward(100000,"first_gift");
                if (CacheStore.isServerShielded()){
                    // The scratch-card dialog is only offered when the server-shielded flag is
                    // set, 1.5 s after dismissal.
                    binding.getRoot().postDelayed(() -> ScratchCardDialog.newInstance(getFragmentManager()).showDialog(), 1500);
                }
                // Both the turntable and the knife game get three free plays alongside the gift.
                TurntableConfig.getInstance().setFreeCountAny(3);
                KnifeConfig.getInstance().setFreeCountAny(3);
                // Posted after 3 s, later than the optional 1.5 s scratch-card dialog above.
                binding.getRoot().postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().post(new ScratchCardEvent()), 3000);
            }
        });
        firstGiftDialog.bindTo();
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(),"home_reward_show");
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingActivity){
            loadingActivity = (LoadingActivity) activity;
        }
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingActivity){
            ((LoadingActivity) activity).refreshMainView();
        }
        visibleToUser = true;
        rewardEnabled = CacheStore.isCoinEmpty() && CacheStore.isMoneyEmpty();
        refreshPage();
        ScaleEffects.attachScaleEffect(this, binding.luckySpin, binding.luckyEggsParent,
                binding.knifeParent, binding.quiz, binding.ivWall);
        subscribeUnRewardShareCode();
        subscribeCashTsStatus();
        subscribeCommonStatus();
        subscribeSecondaryReward();
        PromotionUtils.syncPromotionFlag();
        // Posted so the views are measured: parentY is the bottom of the root, childY the bottom
        // of the quiz tile. If the tile overflows the root or leaves a gap over one fifteenth of
        // the root height, ivWall is shown and scrolling is blocked only when the gap exceeds
        // 38.2% of screen height; otherwise scrolling is blocked whenever the tile ends above the
        // root bottom.
        binding.getRoot().post(() -> {
            float parentY = binding.getRoot().getY() + binding.getRoot().getHeight();
            float childY = binding.quiz.getY() + binding.quiz.getHeight();
            boolean defaultConfig = false;
            // Example: root at y 0 with height 1500 gives parentY 1500 and a threshold of 100; a
            // quiz bottom of 1300 leaves a gap of 200, so ivWall shows, and on a 1600 screen 1300
            // + 611.2 is not below 1500, so scrolling stays on. A quiz bottom of 1450 leaves 50,
            // so the else branch blocks scrolling.
            if (childY > parentY ||(parentY - childY) > (binding.getRoot().getHeight() / 15.0f) ){
                defaultConfig = true;
                binding.ivWall.setVisibility(View.VISIBLE);
            }
            if (defaultConfig){
                if (childY + DensityUtils.getScreenHeight(getSafeContext()) * 0.382f < parentY) {
                    // A touch listener returning true consumes every event, which stops the scroll
                    // view from scrolling.
                    binding.rootScrollView.setOnTouchListener((v, event) -> true);
                }
            }else {
                if (childY < parentY) {
                    binding.rootScrollView.setOnTouchListener((v, event) -> true);
                }
            }
        });

        // Glide ties these four loads of the same return icon to this fragment's lifecycle.
        Glide.with(this).load(R.mipmap.btn_icon_return).into(binding.ivReturnFirst);
        Glide.with(this).load(R.mipmap.btn_icon_return).into(binding.ivReturnSecond);
        Glide.with(this).load(R.mipmap.btn_icon_return).into(binding.ivReturnThird);
        Glide.with(this).load(R.mipmap.btn_icon_return).into(binding.ivReturnFourth);
    }

    private void openQuiz(View v) {
        startActivity(new Intent(getActivity(), QuizActivity.class));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"home_quiz_click");
    }

    @Override
    public void onMessageEvent(String source) {
        switch (source) {
            case "EVENT_OFFER_WALL":
                openIntegralWall(null);
                break;
            case "EVENT_SPAN":
                openSpin(null);
                break;
            case "EVENT_NOTIFY_SLOT":
                openSlot(null);
                break;
            case "EVENT_SCRATCHCARD":
                break;
            default:
                super.onMessageEvent(source);
        }
    }

    private void openIntegralWall(View view) {
        // With the remote secondary_switch on, the wall tile opens the partner-app task.
        if (ConfigStorage.isSecondarySwitchOn()) {
            startActivity(new Intent(getActivity(), SecondaryTaskActivity.class));
        } else {
            launchOfferWallIntent();
        }
        // Both statistics events are sent whichever branch runs, even when the offer-wall intent
        // is not yet available.
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_integral_click");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"home_othergift_click");
    }

    private void openSlot(View view) {
        // The slot game runs as a fragment hosted by CommonRewardActivity, like the spin and knife
        // games.
        CommonRewardActivity.startFragment(getActivity(), TigerFragment.class);
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_slot_click");
    }

    private void openSpin(View view) {
        CommonRewardActivity.startFragment(getActivity(), TurntableFragment.class);
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "home_spin_click");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        // Order matters: the countdown restarts before its visibility is set from reward
        // availability, and the first-gift runnable is removed before being re-posted so at most
        // one is pending. The offer wall and cash notification are requested again on every
        // resume, while loadCashInfo skips itself if a request is still live.
        super.onResume();
        binding.dailyClaimCountDown.restartCountDown();
        if (DailyRewardConfig.isRewardAvailable()){
            binding.dailyClaimCountDown.setVisibility(View.VISIBLE);
        }else {
            binding.dailyClaimCountDown.setVisibility(View.GONE);
        }
        initOfferWall();
        binding.getRoot().removeCallbacks(rewardRunnable);
        binding.getRoot().postDelayed(rewardRunnable, 500);
        onRewardEmpty();
        subscribeCashTs();
        loadCashInfo();
        refreshRewards();
        if (pendingPromotion) {
            pendingPromotion = false;
            showPromotion();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only tracks show and hide; pausing does not change visibleToUser.
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
    }

    @Override
    public void onDestroy() {
        // Disposes every stored subscription so no callback runs against the view or host after
        // destruction; disposeQuietly is used for all but the share-code one, which gets an
        // explicit null check.
        super.onDestroy();
        if (unRewardShareSubscription != null) {
            unRewardShareSubscription.dispose();
        }
        RxUtils.disposeQuietly(cashTsSubscription);
        RxUtils.disposeQuietly(cashTsStatusSubscription);
        RxUtils.disposeQuietly(cashInfoSubscription);
        RxUtils.disposeQuietly(secondaryRewardSubscription);
        RxUtils.disposeQuietly(commonStatusSubscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a first-gift runnable still waiting out its 500 ms, so the gift dialog does not
        // open while paused.
        binding.getRoot().removeCallbacks(rewardRunnable);
    }

    public void onShareClick(View v) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_click");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "home_share_click");
        CashCrazyLauncher.openCashCrazy(getActivity());
    }

    public void refreshPage() {
    }


    /**
     * Starts the Fyber SDK with an app id and security token, then makes two requests: one caches
     * the offer-wall intent when available, the other credits any positive virtual-currency delta
     * as coins through the host. Errors from both are ignored, so a failed request keeps the
     * previous intent; an IllegalArgumentException from setup is logged.
     */
    private void initOfferWall() {
        try {
            FragmentActivity activity = getActivity();
            // A detached fragment has no activity to start the SDK with, so nothing is requested.
            if (activity == null){
                return;
            }
            final com.fyber.Fyber fyber = com.fyber.Fyber.with("YOUR_FYBER_APP_ID", activity);
            String providerId = "YOUR_FYBER_SECURITY_TOKEN";
            fyber.withSecurityToken(providerId).start();
            com.fyber.requesters.OfferWallRequester.create(new com.fyber.requesters.RequestCallback() {
                @Override
                public void onAdAvailable(final Intent offerWallIntent) {
                    HomeFragment.this.offerWallIntent = offerWallIntent;
                }

                @Override
                public void onRequestError(final com.fyber.requesters.RequestError offerWallError) {
                }
            }).request(getSafeContext());
            com.fyber.requesters.VirtualCurrencyRequester.create(new com.fyber.requesters.VirtualCurrencyCallback() {
                @Override
                public void onSuccess(final com.fyber.currency.VirtualCurrencyResponse vcsCompletionResult) {
                    double deltaOfCoins = vcsCompletionResult.getDeltaOfCoins();
                    if (loadingActivity != null && deltaOfCoins > 0) {
                        // The cast truncates the delta: 12.7 credits 12 coins, and a delta below 1
                        // credits 0.
                        loadingActivity.addCoinReward((int) deltaOfCoins,"offer_wall");
                    }
                }

                @Override
                public void onError(final com.fyber.currency.VirtualCurrencyErrorResponse statusError) {

                }

                @Override

                public void onRequestError(final com.fyber.requesters.RequestError error) {

                }
            }).request(getSafeContext());

        } catch (IllegalArgumentException e) {
            Log.d("TAG", Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    private void launchOfferWallIntent() {
        if (offerWallIntent != null) {
            // The wall is only launched once the provider has supplied an intent; its result comes
            // back under request code 8795.
            startActivityForResult(offerWallIntent, 8795);
        }
    }

    @Override
    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    private void openGoldenEggs(View v) {
        Intent intent = new Intent(getActivity(), GoldenEggsActivity.class);
        // SINGLE_TOP reuses an existing GoldenEggsActivity at the top of the task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"lucky_egg_floatwindow_click");
    }

    /**
     * Public entry for crediting coins through the host; a no-op without a LoadingActivity.
     */
    public void notifyLoading(int coin, String source) {
        if (loadingActivity != null) {
            loadingActivity.addCoinReward(coin,source);
        }
    }

    private void notifyLoadingFloat(float money, String source) {
        if (loadingActivity != null) {
            loadingActivity.addMoneyReward(money,source);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lucky_spin) {
            openSpin(v);
        } else if (v.getId() == R.id.lucky_eggs_parent) {
            openGoldenEggs(v);
        } else if (v.getId() == R.id.knife_parent) {
            openKnife(v);
        } else if (v.getId() == R.id.item_wall || v.getId() == R.id.iv_wall ) {
            openIntegralWall(v);
        } else if (v.getId() == R.id.quiz) {
            openQuiz(v);
        }
    }

    private void openKnife(View v) {
        CommonRewardActivity.startFragment(getActivity(), KnifeFragment.class);
    }

    private io.reactivex.disposables.Disposable cashTsSubscription;

    /**
     * Re-run on every onResume, replacing the previous Disposable; the notification only appears
     * for a 200 response with a positive amount, and errors are dropped silently.
     */
    private void subscribeCashTs() {
        cashTsSubscription = ApiClient.getService().getCashTs()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null && data.getCode() == 200 &&
                            data.getMoney() > 0) {
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_notification_show");
                        NotificationHelper.showCashNotification(data.getTitle(), data.getContent(), data.getMoney());
                    }
                }, throwable -> {
                });
    }

    private io.reactivex.disposables.Disposable cashTsStatusSubscription;

    private void subscribeCashTsStatus() {
        cashTsStatusSubscription = ApiClient.getService().getCashTsStatus()
                .map(response -> {
                    if (response != null && response.getCode() == 200) {
                        return response.getData();
                    } else {
                        return null;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(cashListData -> {
                    int index = -1;
                    if (cashListData != null && cashListData.size() > 0) {
                        // The first record whose wdId is not stored yet is picked for the dialog
                        // and its type kept; every later unseen record is stored at once so it is
                        // never shown, while the picked one is not stored here. Example: ids 5, 7,
                        // 9 with 7 already stored picks 5 and stores 9.
                        for (int i = 0; i < cashListData.size(); i++) {
                            CashTsData cashTsData = cashListData.get(i);
                            if (!CacheStore.getApplyFeedbackIds().contains(String.valueOf(cashTsData.getWdId()))) {
                                if (index > -1) {
                                    CacheStore.addApplyFeedbackId(String.valueOf(cashTsData.getWdId()));
                                } else {
                                    index = i;
                                    firstUnrewardedType = cashTsData.getWdType();
                                }
                            }
                        }
                        if (index > -1) {
                            CashRemindDialog cashRemindDialog = CashRemindDialog.newInstance(getChildFragmentManager());
                            cashRemindDialog.setListener(new CashRemindDialog.OnCashConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ExchangeActivity.start(getSafeContext(), firstUnrewardedType == 1 ?
                                            2 : 1);
                                    // Allows state loss so dismissing after the state was saved
                                    // does not throw.
                                    cashRemindDialog.dismissAllowingStateLoss();
                                }
                            });
                            cashRemindDialog.showDialog();
                        } else {
                            onRewardEmpty();
                        }
                    } else {
                        onRewardEmpty();
                    }
                }, throwable -> onRewardEmpty());
    }

    /**
     * 副任务奖励
     */
    private void subscribeSecondaryReward() {
        secondaryRewardSubscription = ApiClient.getService().getSecondaryReward()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Shows the reward dialog only when at least one of coin or money is positive;
                    // failures are ignored.
                    SecondaryReward secondaryReward = response.getReward();
                    if (secondaryReward != null && (secondaryReward.getCoin() > 0 || secondaryReward.getMoney() > 0)) {
                        MiniRewardDialog dialog = MiniRewardDialog.newInstance(getFragmentManager());
                        dialog.setReward(secondaryReward);
                        dialog.show();
                    }
                }, throwable -> {
                });
    }

    private void subscribeCommonStatus() {
        commonStatusSubscription = ApiClient.getService().getCommonStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a 200 response saves the status, then shows the promotion and refreshes
                    // rewards in that order.
                    if (response != null && response.getCode() == 200) {
                        CacheStore.saveCommonStatus(response.getCommonStatus());
                        showPromotion();
                        refreshRewards();
                    }
                }, throwable -> {
                });
    }

    private void showPromotion() {
        // The first callback credits the promotion amount as money with source promotion; the
        // second only refreshes rewards.
        PromotionUtils.showPromotionReward((AppCompatActivity) getActivity(), () -> {
            notifyLoadingFloat(PromotionUtils.getPromotionRewardAmount(), "promotion");
        }, () -> {
            refreshRewards();
        });
    }

    private void onRewardEmpty() {
    }

    private void subscribeUnRewardShareCode() {
        //获取未查看的分享码，如果有就弹窗展示
        unRewardShareSubscription = ApiClient.getService().getUnRewardShareCode().map(response -> {
            if (response != null && response.getCode() == 200) {
                return response.getData();
            } else {
                return null;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && list.size() > 0) {

                        ShareCodeDialog shareCodeDialog = ShareCodeDialog.newInstance(getFragmentManager(), list);
                        shareCodeDialog.setClaimListener((coin, money) -> {
                            // Coins are credited at once; money follows 1500 ms later only if
                            // coins were credited, otherwise through a zero-delay post. Example:
                            // 50 coins and 0.2 money credit the coins now and the money after 1.5
                            // s; 0 coins and 0.2 money credit only the money, right away.
                            long delay = 0L;
                            if (coin != 0) {
                                notifyLoading(coin, "share");
                                delay = 1500L;
                            }
                            if (money != 0f) {
                                binding.getRoot().postDelayed(() -> notifyLoadingFloat(money, "share"), delay);
                            }
                        });
                        shareCodeDialog.showDialog();
                    }
                }, throwable -> {
                });
    }

    private io.reactivex.disposables.Disposable cashInfoSubscription;

    private void loadCashInfo() {
        // Skips the request while an earlier one's Disposable is still live, so repeated resumes
        // do not stack calls.
        if (cashInfoSubscription != null && !cashInfoSubscription.isDisposed()) {
            return;
        }
        if (loadingActivity != null) {
            // The exchange entry is refreshed from cached data before the request and again after
            // a successful save.
            loadingActivity.updateExchangeEntry();
        }
        cashInfoSubscription = ApiClient.getService().getCashInfo().map(response -> {
            if (response.getCode() == 200 && response.getData() != null) {
                CashWithdrawData cashWithdrawData = response.getData();
                if (cashWithdrawData.getCtId() == 0) {
                    //服务器返回0时，本地缓存取现状态为-1
                    UserStorage.setShareCashStatus(-1);
                    // Returning false leaves the exchange entry as it was refreshed before the
                    // request.
                    return false;
                } else {
                    int status = cashWithdrawData.getStatus();
                    // Money is rounded to two decimals before saving, so the stored data already
                    // carries that value.
                    cashWithdrawData.setMoney(MoneyFormatUtils.roundToTwoDecimals(cashWithdrawData.getMoney()));
                    // A status 2 record whose ctId appears in the cash-crazy id list is rewritten
                    // to -1 in both the saved object and the saved status.
                    if (status == 2 &&
                            UserStorage.getCrazyCtIds().contains(String.valueOf(cashWithdrawData.getCtId())) ) {
                        cashWithdrawData.setStatus(-1);
                        status = -1;
                    }
                    UserStorage.saveShareCashData(cashWithdrawData);
                    UserStorage.setShareCashStatus(status);
                    return true;
                }
            } else {
                Logger.d("", "send error :" + response.getMessage());
                return false;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(b1 -> {
            // Only a successful save refreshes the exchange entry; errors are just logged.
            if (b1 && loadingActivity != null) {
                loadingActivity.updateExchangeEntry();
            }
        }, throwable -> Logger.d("", "throwable error :"));
    }

    private void refreshRewards() {
    }

}
