/*
 * Shows withdrawal records in a RecyclerView. initView asks the CashWithdrawRecordPresenter to
 * load the page chosen by setPageIndex, and showResult draws only responses with code 200. Lists
 * shorter than 20 are topped up with records from CashCrazyLauncher.buildFakeRecords and then
 * shuffled, so the server rows lose their order. WithdrawalItemHolder draws each row: the avatar,
 * the name or id, a UTC date, the amount, and a description holding a random count. The refresh,
 * retry and loading hooks do nothing here.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.MvpFragment;
import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.RecyclerBinding;
import com.garvotec.ruby.day.free.daily.databinding.WithdrawalItemBinding;
import com.garvotec.ruby.day.free.daily.network.model.CashWdResponse;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.WithdrawalContract;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter.CashWithdrawRecordPresenter;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.utils.RandomUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WithdrawalFragment extends MvpFragment implements WithdrawalContract.WithdrawalView {

    /**
     * Passed to loadPage as the type. It is 0 unless setPageIndex is called before initView.
     */
    private int pageIndex;

    protected WithdrawalContract.WithdrawalPresenter newPresenter() {
        return new CashWithdrawRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void initOnce() {
        super.initOnce();
    }

    @Override
    protected void initView(View view) {
        ((WithdrawalContract.WithdrawalPresenter) presenter).loadPage(pageIndex);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected PresenterContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showResult(CashWdResponse cashWdResponse) {
        // Responses with any other code are ignored, so the recycler keeps what it showed before.
        if (cashWdResponse.getCode() == 200) {
            ArrayList<CashWdResponse.WdData> wdDataList = cashWdResponse.getData();
            // A null list becomes an empty one so the padding step can still run on it.
            if (wdDataList == null) {
                wdDataList = new ArrayList<>();
            }
            // Pads short lists up to 20 entries.
            if (wdDataList.size() < 20) {
                // buildFakeRecords receives the current size; with 5 server rows it is passed 5.
                // The shuffle runs only when padding happened, so a list of 20 or more keeps its
                // server order.
                wdDataList.addAll(CashCrazyLauncher.buildFakeRecords(wdDataList.size()));
                Collections.shuffle(wdDataList);
            }
            // A new adapter is built for each result, and binding it replaces the recycler's
            // earlier adapter.
            WithdrawalAdapter adapter = new WithdrawalAdapter();
            ((RecyclerBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getSafeContext()));
            adapter.bindToRecyclerView(((RecyclerBinding) binding).recycler);
            adapter.setNewData(wdDataList);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * The null passed to the base constructor starts the adapter empty, and onCreateDefViewHolder
     * inflates WithdrawalItemBinding for every row.
     */
    private class WithdrawalAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CashWdResponse.WdData, WithdrawalItemHolder> {

        public WithdrawalAdapter() {
            super(null);
        }

        @Override
        protected WithdrawalItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new WithdrawalItemHolder(WithdrawalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected void convert(WithdrawalItemHolder helper, CashWdResponse.WdData item) {
            helper.setData(item);
        }
    }

    private class WithdrawalItemHolder extends BindingViewHolder<CashWdResponse.WdData, WithdrawalItemBinding> {
        /**
         * Each holder keeps one formatter and one Date and reuses them on every bind, so no new
         * objects are made for each row.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd yyyy", Locale.getDefault());
        private Date date = new Date();
        public WithdrawalItemHolder(WithdrawalItemBinding viewBinding) {
            super(viewBinding);
            // Dates are shown in UTC rather than the device zone, so a record made near midnight
            // can show a different day than local time would.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void setData(CashWdResponse.WdData data) {
            super.setData(data);
            Glide.with(binding.ivAvatar)
                    .load(data.getAvatarUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default)).into(binding.ivAvatar);

            // A null or empty name falls back to the numeric user id.
            if (TextUtils.isEmpty(data.getName())) {
                binding.tvName.setText(String.valueOf(data.getUserId()));
            } else {
                binding.tvName.setText(data.getName());
            }

            // Timestamp is in seconds.
            date.setTime(data.getFinishedTs() * 1000L);
            binding.tvDate.setText(dateFormat.format(date));
            // The amount fills the crazy_wd string resource.
            binding.tvAmount.setText(ResourceUtils.getFormattedString(R.string.crazy_wd, data.getAmount()));
            // The count in invite_banner_content is drawn again on every bind, so the same row can
            // show a different number each time it scrolls back into view.
            binding.tvDesc.setText(ResourceUtils.getFormattedString(R.string.invite_banner_content, RandomUtils.nextIntInRange(10, 20), data.getAmount()));
        }
    }
}
