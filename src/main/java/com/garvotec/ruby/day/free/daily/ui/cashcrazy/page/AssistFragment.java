/*
 * Lists invitees in a RecyclerView. When the view is set up, it asks the CashInviteePresenter to
 * load the page chosen by setPageIndex, and showResult draws the invitee list it is given. Any
 * response code other than 200 sends it to loadData, which shows one row built from the stored
 * user with the amount from setAmount. Both paths build a fresh AssistAdapter and bind it to the
 * recycler, and AssistItemHolder draws the avatar, the name, the status marker and the amount for
 * each row. setPageIndex only takes effect if it is called before initView.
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
import com.garvotec.ruby.day.free.daily.databinding.AssistItemBinding;
import com.garvotec.ruby.day.free.daily.databinding.RecyclerViewBinding;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeListResponse;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.AssistContract;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter.CashInviteePresenter;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.util.ArrayList;

public class AssistFragment extends MvpFragment implements AssistContract.AssistView {

    /**
     * Money shown on the single fallback row. It stays 0 unless setAmount is called before
     * loadData runs.
     */
    private float amount;
    /**
     * Passed to loadPage as the type. It is 0 unless setPageIndex is called before initView reads
     * it.
     */
    private int pageIndex;

    protected AssistContract.AssistPresenter newPresenter() {
        return new CashInviteePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assist;
    }

    @Override
    protected void initOnce() {
        super.initOnce();
    }

    /**
     * Casts the presenter built by createPresenter back to AssistPresenter and starts the load as
     * soon as the view exists.
     */
    @Override
    protected void initView(View view) {
        ((AssistContract.AssistPresenter) presenter).loadPage(pageIndex);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Delegates to newPresenter, which returns the AssistPresenter that initView later casts back
     * to that type.
     */
    @Override
    protected PresenterContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Refresh and retry both rebuild the local fallback row instead of asking the presenter again.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    // Shows the current user as the only entry.
    private void loadData() {
        ArrayList<CashInviteeListResponse.InviteeData> inviteeDataList = new ArrayList<>();
        CashInviteeListResponse.InviteeData inviteeData = new CashInviteeListResponse.InviteeData();
        // The stored user is read with no null check, so a user must already be in UserStorage
        // when this runs.
        UserResponse userResponse = UserStorage.getUser();
        inviteeData.setAvatarUrl(userResponse.getAvatarUrl());
        inviteeData.setCreateTs(userResponse.getCreateTime());
        inviteeData.setName(userResponse.getName());
        inviteeData.setUserId(userResponse.getUserId());
        // St 1 makes the holder hide statusView for this row.
        inviteeData.setSt(1);
        inviteeData.setMoney(amount);
        inviteeDataList.add(inviteeData);
        // A new adapter is built on every call, and binding it replaces whatever adapter the
        // recycler held before.
        AssistAdapter adapter = new AssistAdapter();
        ((RecyclerViewBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter.bindToRecyclerView(((RecyclerViewBinding) binding).recycler);
        adapter.setNewData(inviteeDataList);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showResult(CashInviteeListResponse inviteeResponse) {
        // Only code 200 counts as success. If the list is null or empty on a 200, nothing is
        // rebound and the recycler keeps its earlier content.
        if (inviteeResponse.getCode() == 200) {
            ArrayList<CashInviteeListResponse.InviteeData> inviteeDataList = inviteeResponse.getData();
            if (inviteeDataList != null && inviteeDataList.size() > 0) {
                AssistAdapter adapter = new AssistAdapter();
                ((RecyclerViewBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getSafeContext()));
                adapter.bindToRecyclerView(((RecyclerViewBinding) binding).recycler);
                adapter.setNewData(inviteeDataList);
            }
        } else {
            loadData();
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
     * Passing null to the base constructor starts the adapter with no data. Every row holder comes
     * from onCreateDefViewHolder, which inflates AssistItemBinding directly.
     */
    private class AssistAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CashInviteeListResponse.InviteeData, AssistItemHolder> {

        public AssistAdapter() {
            super(null);
        }

        @Override
        protected AssistItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new AssistItemHolder(AssistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        protected void convert(AssistItemHolder helper, CashInviteeListResponse.InviteeData item) {
            helper.setData(item);
        }
    }

    private class AssistItemHolder extends BindingViewHolder<CashInviteeListResponse.InviteeData, AssistItemBinding> {

        public AssistItemHolder(AssistItemBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void setData(CashInviteeListResponse.InviteeData data) {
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
            // INVISIBLE hides the marker but keeps its space in the layout, so rows with and
            // without the marker line up. Every St value other than 1 shows it.
            if (data.getSt() == 1) {
                binding.statusView.setVisibility(View.INVISIBLE);
            } else {
                binding.statusView.setVisibility(View.VISIBLE);
            }

            // Money is passed as the format argument of the exchange_cash_start string resource.
            binding.tvAmount.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, data.getMoney()));
        }
    }

    /**
     * Only loadData reads this value, so it changes the fallback row built afterwards and not the
     * rows drawn on the 200 path.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }
}
