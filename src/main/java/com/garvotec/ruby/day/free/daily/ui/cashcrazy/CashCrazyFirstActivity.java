/*
 * Shows a leaderboard built from a CashOpenResponse that arrives as a Serializable intent extra.
 * start stores the response, bindPresenter reads it back, and initView fills the header text and
 * list from it, closing the screen at once when it is missing. Lists with fewer than 20 entries
 * are topped up from CashCrazyLauncher.buildFakeWinners and then shuffled. Rows come from an inner
 * adapter whose holders load a round avatar, a name or user id, a UTC time and an amount.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.CashCrazyFirstBinding;
import com.garvotec.ruby.day.free.daily.databinding.LeaderItemBinding;
import com.garvotec.ruby.day.free.daily.network.model.CashOpenResponse;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CashCrazyFirstActivity extends BaseActivity<CashCrazyFirstBinding> {

    /**
     * Null until bindPresenter runs, and stays null when the intent has no such extra.
     */
    private CashOpenResponse response;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_crazy_first;
    }

    public static void start(Context context, CashOpenResponse response) {
        Intent intent = new Intent(context, CashCrazyFirstActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_BUNDLE", response);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initStatusBar();
        binding.closeButton.setOnClickListener(v -> finish());
        // A missing response closes the screen instead of showing an empty board.
        if (response != null) {
            binding.content.exchangeButton.setOnClickListener(v -> onBackClicked(v));
            binding.content.startText.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, response.getMoney()));

            ArrayList<CashOpenResponse.CashOpenItem> list = response.getData();
            LeaderAdapter adapter = new LeaderAdapter();
            binding.content.leaderList.setLayoutManager(new LinearLayoutManager(this));
            adapter.bindToRecyclerView(binding.content.leaderList);
            // A null list is treated as empty so the padding step still runs.
            if (list == null) {
                list = new ArrayList<>();
            }
            // pad short lists up to 20 entries
            if (list.size() < 20) {
                list.addAll(CashCrazyLauncher.buildFakeWinners(list.size()));
                Collections.shuffle(list);
            }

            adapter.setNewData(list);
        } else {
            finish();
        }
    }

    @Override
    protected void bindPresenter() {
        Intent intent = getIntent();
        if (intent != null) {
            response = (CashOpenResponse) intent.getSerializableExtra("EXTRA_BUNDLE");
        }
    }

    private void onBackClicked(View view) {
        CashCrazyLauncher.openCashCrazy(this);
        finish();
    }

    /**
     * Raw BaseQuickAdapter; onCreateDefViewHolder always returns LeaderItemHolder, which is what
     * makes the cast in convert hold.
     */
    private class LeaderAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindItem((LeaderItemHolder) holder, (CashOpenResponse.CashOpenItem) item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
            return createLeaderHolder(viewGroup, i);
        }

        /**
         * Starts with no data; rows arrive later through setNewData.
         */
        public LeaderAdapter() {
            super(null);
        }

        protected LeaderItemHolder createLeaderHolder(ViewGroup parent, int viewType) {
            LeaderItemBinding binding = LeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LeaderItemHolder(binding);
        }

        protected void bindItem(LeaderItemHolder holder, CashOpenResponse.CashOpenItem item) {
            holder.setData(item);
        }
    }

    private class LeaderItemHolder extends BindingViewHolder<CashOpenResponse.CashOpenItem, LeaderItemBinding> {
        /**
         * Per-holder formatter set to UTC in the constructor, showing only hours and minutes.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        private Date date = new Date();

        public LeaderItemHolder(LeaderItemBinding binding) {
            super(binding);
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void setData(CashOpenResponse.CashOpenItem data) {
            super.setData(data);
            // Round-cropped avatar, with a placeholder while loading and a default image if the
            // load fails.
            Glide.with(binding.avatarView).load(data.getAvatarUrl())
                    .apply(new RequestOptions().circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default)
                    )
                    .into(binding.avatarView);
            // An empty or null name falls back to showing the numeric user id.
            if (TextUtils.isEmpty(data.getName())) {
                binding.nameText.setText(String.valueOf(data.getUserId()));
            } else {
                binding.nameText.setText(data.getName());
            }
            // createTs is passed to Date as milliseconds with no scaling.
            date.setTime(data.getCreateTs());
            binding.timeText.setText(timeFormat.format(date));
            binding.moneyText.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, data.getMoney()));
        }
    }
}
