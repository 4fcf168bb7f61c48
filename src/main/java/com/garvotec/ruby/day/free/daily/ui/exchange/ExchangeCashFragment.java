/*
 * Cash-out page: lists three cash options scaled by a reward multiple, opens ApplyExchangeActivity
 * when the stored balance covers the chosen option, and on every resume asks the presenter for
 * withdrawal records with showCoins(1). Presenter callbacks toggle a loading overlay, re-check the
 * waiting panel, and hand the record list to handleRecords. handleRecords remembers a pending
 * record in latestRecord, shows a success panel for the first finished record not yet
 * acknowledged, and otherwise lists all records in the header. It also pushes finished type-1
 * amounts into ExchangeCache before refreshing the option list, and the waiting and success panels
 * share one Date and one UTC formatter.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.base.MvpFragment;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.databinding.ApplyExchangeBinding;
import com.garvotec.ruby.day.free.daily.databinding.ExchangeCashHeaderBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.CashListResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashModel;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.exchange.channel.ExchangeChannels;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CoinExchangeContract;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeAmount;
import com.garvotec.ruby.day.free.daily.ui.exchange.presenter.CoinWithdrawPresenterImpl;
import com.garvotec.ruby.day.free.daily.ui.exchange.adapter.CoinAdapter;
import com.garvotec.ruby.day.free.daily.ui.exchange.adapter.RecordAdapter;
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

public class ExchangeCashFragment extends MvpFragment implements CoinExchangeContract.CoinExchangePresenter {

    private ExchangeCashHeaderBinding headerBinding;
    /**
     * Switched to UTC in initView; the success and waiting panels both format through this
     * instance and the shared date field below, so all shown times are UTC.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    private Date date = new Date();
    private CoinAdapter cashAdapter;
    /**
     * Last status-0 record from the most recent response, reset on each response; null means no
     * pending withdrawal, so refreshWaitingState shows the cash list instead of the waiting panel.
     */
    private CashModel latestRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_cash;
    }

    @Override
    protected PresenterContract.Presenter createPresenter() {
        return createPresenterImpl();
    }

    /**
     * Overridable factory; onResume casts the presenter back to CoinExchangeView, so any override
     * must return one.
     */
    protected CoinExchangeContract.CoinExchangeView createPresenterImpl() {
        return new CoinWithdrawPresenterImpl();
    }

    @Override
    protected void initOnce() {
        super.initOnce();
    }

    @Override
    protected void initView(View view) {
        // Inflated without a parent because it becomes the adapter's header at the next steps;
        // showRecordList later fills and shows it.
        headerBinding = ExchangeCashHeaderBinding.inflate(getLayoutInflater(), null, false);

        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "redeem_cash_page_show");

        // Starts with no data; the three cash options are supplied by setNewData once the adapter
        // is bound to the recycler.
        cashAdapter = new CoinAdapter(null);
        cashAdapter.addHeaderView(headerBinding.getRoot());
        ((ApplyExchangeBinding) binding).exchangeCashBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        cashAdapter.bindToRecyclerView(((ApplyExchangeBinding) binding).exchangeCashBinding.recyclerView);
        cashAdapter.setNewData(buildCashOptions());
        cashAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ExchangeAmount amouont = (ExchangeAmount) cashAdapter.getItem(position);
            if (null == amouont) {
                Toast.makeText(MoneyApplication.getAppContext(), "cash error", Toast.LENGTH_SHORT).show();
                return;
            }

            // The balance check uses the stored total, e.g. a total of 15 against a 20 option
            // shows the not-enough toast, while a total of 20 proceeds to applyCash.
            float total = CacheStore.getTotalMoneyValue();
            if (total >= amouont.getAmount()) {
                applyCash(amouont);
            } else {
                Toast.makeText(MoneyApplication.getAppContext(), getString(R.string.exchange_money_not_enough_used , MoneyFormatUtils.formatDollarAmount(amouont.getAmount())), Toast.LENGTH_SHORT).show();
            }
        });

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        ((ApplyExchangeBinding) binding).applyingBinding.closeButton.setOnClickListener(view1 -> finishHostActivity());
        ((ApplyExchangeBinding) binding).applySuccessBinding.btnEarn.setOnClickListener(view1 -> finishHostActivity());

        ((ApplyExchangeBinding) binding).applySuccessBinding.btnFacebook.setOnClickListener(view1 -> openHelp(view1));
        ((ApplyExchangeBinding) binding).applyingBinding.helpButton.setOnClickListener(view1 -> openHelp(view1));
    }

    /**
     * Three fixed options scaled by the stored multiple: a multiple of 1.5 gives options of 15, 30
     * and 75.
     */
    private ArrayList<ExchangeAmount> buildCashOptions() {
        ArrayList<ExchangeAmount> list = new ArrayList<>();

        float multiple = CacheStore.getDollarRewardMultiple();
        list.add(new ExchangeAmount(multiple * 10f));
        list.add(new ExchangeAmount(multiple * 20f));
        list.add(new ExchangeAmount(multiple * 50f));

        return list;
    }

    private void openHelp(View view){
        StoreLauncher.openFacebookGroup(getSafeContext());
    }

    private void applyCash(ExchangeAmount amount) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_cashout_click");
        ApplyExchangeActivity.start(getSafeContext(), 1, amount.getAmount(), 0, "");
    }

    @Override
    public void onResume() {
        super.onResume();

        ((CoinExchangeContract.CoinExchangeView) presenter).showCoins(1);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void loadCoinHistory() {
        // Shows the loading overlay; loadCoinRules hides it again.
        showLoading(true);
    }

    @Override
    public void loadCoinRules() {
        showLoading(false);
    }

    @Override
    public void loadCoinOffers() {
        // Both this and loadCoinBalance re-apply the waiting panel from whatever latestRecord
        // handleRecords last stored.
        refreshWaitingState();
    }

    @Override
    public void loadCoinBalance() {
        refreshWaitingState();
    }

    @Override
    public void loadCoin(CashListResponse response) {
        handleRecords(response);
    }

    /**
     * Works on response.getResult(); with a null or empty list latestRecord ends up null, refresh
     * stays false and only the option list is refreshed.
     */
    private void handleRecords(CashListResponse response) {
        ArrayList<CashModel> list = response.getResult();
        // Cleared first so a pending record from an earlier response cannot keep the waiting panel
        // open.
        latestRecord = null;
        boolean refresh = false;
        if (list != null && list.size() > 0) {
            ArrayList<CashModel> successList = new ArrayList<>();
            RecordAdapter recordAdapter = new RecordAdapter();

            for (int i = 0; i < list.size(); i++) {
                CashModel record = list.get(i);
                // If several records have status 0, the last one in list order wins.
                if (record.getStatus() == 0) {
                    latestRecord = record;
                }

                if (record.getStatus() == 1) {
                    successList.add(record);
                }
            }

            if (successList.size() > 0) {
                Set<Integer> ids = new HashSet<>();
                CashModel feedback = null;
                // The first finished record not yet shown gets the success page; the other unseen ones are only marked as seen
                int feedbackIndex = -1;
                for (int i = 0; i < successList.size(); i++) {
                    CashModel record = successList.get(i);
                    // Acknowledged ids are stored as strings. Example: finished ids 5, 6, 7 with 5
                    // already stored gives feedbackIndex 1 (id 6); id 7 is stored at once, id 6 is
                    // stored below, and only id 6 gets the success page. A later response with all
                    // three stored falls through to the record list.
                    if (!CacheStore.getApplyFeedbackIds().contains(String.valueOf(record.getId()))) {
                        if (feedbackIndex > -1) {
                            CacheStore.addApplyFeedbackId(String.valueOf(record.getId()));
                        } else {
                            feedbackIndex = i;
                        }
                    }

                    // Only withdrawal type 1 amounts are collected, truncated to int, e.g. 10.5
                    // becomes 10.
                    if (record.getWdType() == 1) {
                        ids.add((int) record.getAmount());
                    }
                }

                // Replaces the whole set; when a response has no finished records this line is not
                // reached and the earlier set stays in ExchangeCache.
                ExchangeCache.getInstance().setIds(ids);

                // When the success page is shown, refresh stays false, so the waiting panel is not
                // re-evaluated in this pass even if a pending record was found.
                if (feedbackIndex > -1) {
                    feedback = successList.get(feedbackIndex);
                    CacheStore.addApplyFeedbackId(String.valueOf(feedback.getId()));

                    showSuccessState(feedback);
                } else {
                    showRecordList(list, recordAdapter);
                    refresh = true;
                }
            } else {
                showRecordList(list, recordAdapter);
                refresh = true;
            }
        }

        if (refresh) {
            refreshWaitingState();
        }

        // Rebinds the cash options, since the ids held in ExchangeCache may have just changed.
        cashAdapter.notifyDataSetChanged();
    }

    /**
     * A fresh RecordAdapter is bound on every response, replacing the header recycler's previous
     * adapter and making the header visible.
     */
    private void showRecordList(ArrayList<CashModel> list, RecordAdapter recordAdapter) {
        headerBinding.getRoot().setVisibility(View.VISIBLE);
        headerBinding.recycler.setLayoutManager(new LinearLayoutManager(getViewContext()));
        recordAdapter.setNewData(list);
        recordAdapter.bindToRecyclerView(headerBinding.recycler);
    }

    /**
     * A null record restores the cash list; otherwise the list is hidden and the success panel
     * shows the channel name for id 1 plus either the payment picture or a text amount with finish
     * time.
     */
    private void showSuccessState(CashModel record) {
        if (null == record) {
            ((ApplyExchangeBinding) binding).exchangeCashBinding.getRoot().setVisibility(View.VISIBLE);
            ((ApplyExchangeBinding) binding).applySuccessBinding.getRoot().setVisibility(View.INVISIBLE);

        } else {
            // Any failure while filling the panel is printed and dropped, leaving whatever
            // visibility was already set.
            try {
                ((ApplyExchangeBinding) binding).exchangeCashBinding.getRoot().setVisibility(View.INVISIBLE);
                ((ApplyExchangeBinding) binding).applySuccessBinding.getRoot().setVisibility(View.VISIBLE);
                String name = ExchangeChannels.channelNameFromId(1);
                ((ApplyExchangeBinding) binding).applySuccessBinding.tvTitle.setText(name);
                String url = record.getPayPicUrl();
                if (!TextUtils.isEmpty(url)) {
                    ((ApplyExchangeBinding) binding).applySuccessBinding.cardCash.setVisibility(View.VISIBLE);
                    Glide.with(((ApplyExchangeBinding) binding).applySuccessBinding.imgUrl)
                            .load(record.getPayPicUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.common_update_dialog_bg))
                            .into(((ApplyExchangeBinding) binding).applySuccessBinding.imgUrl);
                } else {
                    name = ResourceUtils.getString(R.string.success_cash_out) + " $" + record.getAmount();
                    ((ApplyExchangeBinding) binding).applySuccessBinding.tvMoney.setText(name);

                    // The timestamp is in seconds; multiplying by 1000L keeps the arithmetic in
                    // long, so a value such as 1,700,000,000 does not overflow int when converted
                    // to milliseconds.
                    date.setTime(record.getFinishedTs() * 1000L);
                    ((ApplyExchangeBinding) binding).applySuccessBinding.tvTime.setText(dateFormat.format(date));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the waiting-page event each time a pending record is displayed, so repeated callbacks
     * send it repeatedly.
     */
    private void refreshWaitingState() {
        if (null == latestRecord) {
            ((ApplyExchangeBinding) binding).exchangeCashBinding.getRoot().setVisibility(View.VISIBLE);
            ((ApplyExchangeBinding) binding).applyingBinding.getRoot().setVisibility(View.INVISIBLE);
        } else {
            try {
                // Errors while filling the waiting panel are printed and dropped, as in
                // showSuccessState.
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_waitingpage_show");
                ((ApplyExchangeBinding) binding).exchangeCashBinding.getRoot().setVisibility(View.INVISIBLE);
                ((ApplyExchangeBinding) binding).applyingBinding.getRoot().setVisibility(View.VISIBLE);
                String name = ExchangeChannels.channelNameFromId(1);

                ((ApplyExchangeBinding) binding).applyingBinding.channelText.setText(name);
                name = ResourceUtils.getString(R.string.cash_out) + " $" + latestRecord.getAmount();
                ((ApplyExchangeBinding) binding).applyingBinding.amountText.setText(name);
                date.setTime(latestRecord.getApplyTs() * 1000L);
                ((ApplyExchangeBinding) binding).applyingBinding.timeText.setText(dateFormat.format(date));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Showing the overlay also starts its SVGA animation from assets; hiding only changes
     * visibility.
     */
    private void showLoading(boolean display) {
        if (display) {
            ((ApplyExchangeBinding) binding).leaderBoardLoadingBinding.rootLayout.setVisibility(View.VISIBLE);
            SvgaUtils.loadSvgaFromAssets("img_leaderboard_loading.svga", ((ApplyExchangeBinding) binding).leaderBoardLoadingBinding.loadingSvg);
        } else {
            ((ApplyExchangeBinding) binding).leaderBoardLoadingBinding.rootLayout.setVisibility(View.INVISIBLE);
        }
    }
}
