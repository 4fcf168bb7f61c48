/*
 * Builds the rewards exchange page: a list of reward cards read from CacheStore, with a header
 * that lists the user's withdrawal records, plus overlay panels for a loading animation, a pending
 * withdrawal and a finished one. Each onResume asks the presenter for data with showCoins(2), and
 * the presenter answers through the loadCoin* callbacks. Those callbacks toggle the loading
 * overlay, show the waiting panel, or pass a CashListResponse to renderRewards. renderRewards
 * decides which panel wins and stores pendingRecord, which showWaitingState reads later. Both
 * panels write timestamps through the one shared date and dateFormat pair, which initView sets to
 * UTC.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.MvpFragment;
import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.databinding.ExchangeRewardsHeaderBinding;
import com.garvotec.ruby.day.free.daily.databinding.ApplyListBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.CashListResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashModel;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.exchange.adapter.RecordAdapter;
import com.garvotec.ruby.day.free.daily.ui.exchange.adapter.RewardAdapter;
import com.garvotec.ruby.day.free.daily.ui.exchange.channel.ExchangeChannels;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CoinExchangeContract;
import com.garvotec.ruby.day.free.daily.ui.exchange.dialog.RewardsEnterDialog;
import com.garvotec.ruby.day.free.daily.ui.exchange.listener.RewardConfirmListener;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.NewExchangeRewardsModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.presenter.CoinWithdrawPresenterImpl;
import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.SvgaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class RewardsFragment extends MvpFragment implements CoinExchangeContract.CoinExchangePresenter {
    private ExchangeRewardsHeaderBinding headerBinding;
    /**
     * Formats apply and finish times for both panels; initView sets its zone to UTC before any
     * record is rendered.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    /**
     * One Date is reused for every formatted timestamp; each use first overwrites it with setTime,
     * so no earlier value leaks through.
     */
    private Date date = new Date();
    /**
     * Cleared on each non-empty list, then set from a status-0 record in it, if any.
     */
    private CashModel pendingRecord;
    private RewardAdapter rewardAdapter;


    @Override
    protected PresenterContract.Presenter createPresenter() {
        // Subclasses change the presenter by overriding createExchangePresenter; onResume later
        // casts the result to CoinExchangeView, so any replacement must implement that type.
        return createExchangePresenter();
    }

    protected CoinExchangeContract.CoinExchangeView createExchangePresenter() {
        return new CoinWithdrawPresenterImpl();
    }

    @Override
    protected void initOnce() {
        super.initOnce();

    }

    @Override
    protected void initView(View rootView) {

        // Timestamps show in UTC whatever the device zone is, so a record shows the same time on
        // every phone.
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Inflated with no parent; it becomes the reward list's header only when cards exist, but
        // renderRewards fills its recycler in either case.
        headerBinding = ExchangeRewardsHeaderBinding.inflate(getLayoutInflater(), null, false);
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "redeem_rewards_page_show");

        ArrayList<NewExchangeRewardsModel> cards = CacheStore.getPersonalCenterCardsNew();
        // With no cached cards, rewardAdapter stays null and the main recycler gets no adapter;
        // renderRewards checks for that null before notifying.
        if (cards != null && cards.size() > 0) {
            rewardAdapter = new RewardAdapter();
            rewardAdapter.addHeaderView(headerBinding.getRoot());
            ((ApplyListBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getViewContext()));
            rewardAdapter.bindToRecyclerView(((ApplyListBinding) binding).recycler);
            rewardAdapter.setNewData(cards);
            rewardAdapter.setListener(new RewardConfirmListener() {
                @Override
                public void onConfirmListener(ExchangeRewardsModel cashDetail, String currency) {
                    // A card with zero surplus is refused with a toast before the coin balance is
                    // checked.
                    if (cashDetail.getSurplus() == 0) {
                        Toast.makeText(getSafeContext(), R.string.rewards_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Compares the cached coin total with the card's cost; for example a total of
                    // 5000 against a cost of 10000 shows the not-enough toast with the cost
                    // formatted, and no dialog opens.
                    if (CacheStore.getTotalCoinValue() >= cashDetail.getCashGold()) {
                        showApplyDialog(cashDetail, currency);
                    } else {
                        Toast.makeText(MoneyApplication.getAppContext(), getString(R.string.exchange_coin_not_enough_used, MoneyFormatUtils.formatThousands(cashDetail.getCashGold())), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        ((ApplyListBinding) binding).applyingBinding.closeButton.setOnClickListener(view -> finishHostActivity());
        ((ApplyListBinding) binding).applySuccessBinding.btnEarn.setOnClickListener(view -> finishHostActivity());

        ((ApplyListBinding) binding).applySuccessBinding.btnFacebook.setOnClickListener(this::showRules);
        ((ApplyListBinding) binding).applyingBinding.helpButton.setOnClickListener(this::showRules);
    }

    /**
     * Fits the View.OnClickListener shape so the help button and the Facebook button can share it
     * as a method reference; the view argument is ignored.
     */
    private void showRules(View view) {
        StoreLauncher.openFacebookGroup(getSafeContext());
    }

    private void showApplyDialog(ExchangeRewardsModel cashDetail, String currency) {
        // The apply screen starts from the confirm callback.
        RewardsEnterDialog dialog = RewardsEnterDialog.newInstance(getFragmentManager(), cashDetail.getCashGold());
        // The dialog only receives the coin cost; the activity opens only when the user confirms,
        // not when the dialog is shown.
        dialog.setOnEnterConfirmListener(() -> {
            // The amount passed is the card value times the cached dollar multiplier, run through
            // MathUtils.round with 2; for example a value of 0.5 with a multiplier of 3 gives 1.5
            // before rounding.
            ApplyExchangeActivity.start(getSafeContext(), 2, MathUtils.round(cashDetail.getValue() * CacheStore.getDollarRewardMultiple(), 2), cashDetail.getCashGold(), currency);
        });
        dialog.display();
    }

    @Override
    public void onResume() {
        // The request repeats on every resume, so the records and panels are rebuilt each time the
        // page comes back to the front.
        super.onResume();
        ((CoinExchangeContract.CoinExchangeView) presenter).showCoins(2);
    }

    /**
     * Chooses what the page shows from one response. An empty or null list sets nothing and leaves
     * the views as they are. Otherwise a status-1 record not yet in the stored feedback ids wins
     * the success panel. Failing that, the records are listed in the header and the waiting panel
     * is shown if a status-0 record exists.
     */
    private void renderRewards(CashListResponse cashListResponse) {
        boolean showWait = true;
        ArrayList<CashModel> cashModels = cashListResponse.getResult();
        if (cashModels != null && cashModels.size() > 0) {
            RecordAdapter adapter = new RecordAdapter();
            ArrayList<CashModel> willModel = new ArrayList<>();
            pendingRecord = null;
            // If several records have status 0, the last one in list order becomes pendingRecord.
            for (int i = 0; i < cashModels.size(); i++) {
                CashModel cash = cashModels.get(i);
                if (cash.getStatus() == 0) {
                    pendingRecord = cash;
                }
                if (cash.getStatus() == 1) {
                    willModel.add(cash);
                }
            }
            // With no status-1 records, the whole list goes into the header recycler with its
            // divider line, and showWait stays true.
            if (willModel.size() <= 0) {
                adapter.setNewData(cashModels);
                adapter.bindToRecyclerView(headerBinding.recycler);
                headerBinding.recycler.setLayoutManager(new LinearLayoutManager(getViewContext()));
                headerBinding.line.setVisibility(View.VISIBLE);
            } else {
                SparseArray<Set<Integer>> idsByType = new SparseArray<>();

                // Index of the first status-1 record whose id is not in the stored feedback set;
                // -1 means every one has been seen.
                int feedBackIndex = -1;
                for (int i = 0; i < willModel.size(); i++) {
                    CashModel cacheModel = willModel.get(i);
                    // Only the first unseen record is kept for display, and every later unseen one
                    // is stored as seen at once, so it is never shown. For example, with ids 7, 8
                    // and 9 and 8 already stored, 9 is stored here, 7 is stored after the loop and
                    // shown, and the next render lists all three.
                    if (!CacheStore.getApplyFeedbackIds().contains(String.valueOf(cacheModel.getId()))) {
                        if (feedBackIndex > -1) {
                            CacheStore.addApplyFeedbackId(String.valueOf(cacheModel.getId()));
                        } else {
                            feedBackIndex = i;
                        }
                    }
                    // For records with wdType 2, collects the coinWdCost values under their
                    // coinWdType key; the HashSet drops duplicate costs.
                    if (cacheModel.getWdType() == 2) {
                        Set<Integer> ids = idsByType.get(cacheModel.getCoinWdType());
                        if (ids == null) {
                            ids = new HashSet<>();
                            idsByType.put(cacheModel.getCoinWdType(), ids);
                        }
                        ids.add(cacheModel.getCoinWdCost());
                    }
                }
                // Replaces the shared cache on each render that has status-1 records, even if no
                // record had wdType 2 and the map is empty.
                ExchangeCache.getInstance().setIdsByType(idsByType);
                if (feedBackIndex > -1) {
                    CashModel waitFeedBack = willModel.get(feedBackIndex);
                    // Stored before showing, so this record gets the success panel only once.
                    CacheStore.addApplyFeedbackId(String.valueOf(waitFeedBack.getId()));
                    showRecordItem(waitFeedBack);
                    showWait = false;
                } else {
                    adapter.setNewData(cashModels);
                    adapter.bindToRecyclerView(headerBinding.recycler);
                    headerBinding.recycler.setLayoutManager(new LinearLayoutManager(getViewContext()));
                    headerBinding.line.setVisibility(View.VISIBLE);
                }
            }

        } else {
            showWait = false;
        }
        // Runs only when the list was non-empty and no success panel was chosen; showWaitingState
        // then picks the list or the pending panel from pendingRecord.
        if (showWait) {
            showWaitingState();
        }
        // Redraws the reward cards after every render, including an empty one.
        if (rewardAdapter != null) {
            rewardAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A null record shows the list and hides the success panel. Otherwise the success panel covers
     * the list with the amount and channel, and then either the payment picture or a finished
     * title and time. renderRewards always passes a non-null record. Any exception is printed, so
     * a failure part way through can leave the panel half filled.
     */
    private void showRecordItem(CashModel record) {
        boolean empty = record == null;
        try {
            if (empty) {
                ((ApplyListBinding) binding).recycler.setVisibility(View.VISIBLE);
                ((ApplyListBinding) binding).applySuccessBinding.getRoot().setVisibility(View.INVISIBLE);
            } else {
                ((ApplyListBinding) binding).recycler.setVisibility(View.INVISIBLE);
                ((ApplyListBinding) binding).applySuccessBinding.getRoot().setVisibility(View.VISIBLE);
                String channelName = ExchangeChannels.channelNameFromId(record.getCoinWdType());
                String formatAmount = ResourceUtils.getFormattedString(R.string.exchange_cash_start, record.getAmount()) + " " + channelName;

                ((ApplyListBinding) binding).applySuccessBinding.tvMoney.setText(formatAmount);

                // With a payment picture URL, only the image card is filled; the title and time
                // are set only when there is no URL.
                if (!TextUtils.isEmpty(record.getPayPicUrl())) {
                    ((ApplyListBinding) binding).applySuccessBinding.cardCash.setVisibility(View.VISIBLE);
                    Glide.with(((ApplyListBinding) binding).applySuccessBinding.imgUrl)
                            .load(record.getPayPicUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.common_update_dialog_bg))
                            .into(((ApplyListBinding) binding).applySuccessBinding.imgUrl);
                } else {
                    ((ApplyListBinding) binding).applySuccessBinding.tvTitle.setText(R.string.success_rewards_out);
                    // Timestamps come in seconds; the 1000L literal makes the product a long, so
                    // large second values cannot overflow int arithmetic.
                    date.setTime(record.getFinishedTs() * 1000L);
                    ((ApplyListBinding) binding).applySuccessBinding.tvTime.setText(dateFormat.format(date));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadCoinHistory() {
        // Shows the loading overlay and starts its animation.
        showLeaderboardLoading(true);
    }

    @Override
    public void loadCoinRules() {
        // Hides the loading overlay.
        showLeaderboardLoading(false);
    }

    @Override
    public void loadCoinBalance() {
        // Both of these callbacks only refresh the waiting state from whatever pendingRecord holds
        // now; before any render it is null, so the list stays visible.
        showWaitingState();
    }

    @Override
    public void loadCoinOffers() {
        showWaitingState();
    }

    @Override
    public void loadCoin(CashListResponse cashListResponse) {
        // All record rendering comes through this callback.
        renderRewards(cashListResponse);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_rewards;
    }

    /**
     * Shows the pending withdrawal over the list when pendingRecord is set, and logs a page-show
     * event each time it does. Otherwise it restores the list. Exceptions are printed and
     * swallowed, like in showRecordItem.
     */
    private void showWaitingState() {
        try {
            boolean empty = pendingRecord == null;
            if (empty) {
                ((ApplyListBinding) binding).recycler.setVisibility(View.VISIBLE);
                ((ApplyListBinding) binding).applyingBinding.getRoot().setVisibility(View.INVISIBLE);
            } else {
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "rewards_waitingpage_show");
                ((ApplyListBinding) binding).recycler.setVisibility(View.INVISIBLE);
                ((ApplyListBinding) binding).applyingBinding.getRoot().setVisibility(View.VISIBLE);
                ((ApplyListBinding) binding).applyingBinding.hintView.setVisibility(View.GONE);

                String channelName = ExchangeChannels.channelNameFromId(pendingRecord.getCoinWdType());
                // For example, an amount of 5 and a channel name of PayPal show as " $ 5 PayPal".
                String formatAmount = " $ " + pendingRecord.getAmount() + " " + channelName;

                ((ApplyListBinding) binding).applyingBinding.amountText.setText(formatAmount);

                // Apply time is in seconds as well, so it is scaled to milliseconds the same way
                // as the finish time.
                date.setTime(pendingRecord.getApplyTs() * 1000L);
                ((ApplyListBinding) binding).applyingBinding.timeText.setText(dateFormat.format(date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True makes the overlay visible and plays the SVGA asset into it; false only hides it, with
     * INVISIBLE rather than GONE, and does not stop the animation.
     */
    private void showLeaderboardLoading(boolean isLoading) {
        if (isLoading) {
            ((ApplyListBinding) binding).leaderBoardLoadingBinding.rootLayout.setVisibility(View.VISIBLE);
            SvgaUtils.loadSvgaFromAssets("img_leaderboard_loading.svga", ((ApplyListBinding) binding).leaderBoardLoadingBinding.loadingSvg);
        } else {
            ((ApplyListBinding) binding).leaderBoardLoadingBinding.rootLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity held by the base class; the layout managers above are built
        // from it.
        return activity;
    }
}
