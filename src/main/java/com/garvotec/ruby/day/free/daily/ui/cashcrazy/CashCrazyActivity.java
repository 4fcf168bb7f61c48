/*
 * The caller passes the cash amount and ctId as extras, and initData reads them into fields that
 * initView then uses for the header text, the tab pages and the progress dialog. initView opens
 * either the paid page or the progress dialog on top, depending on the stored status. submitCode
 * posts a friend's code on the io thread and handles the answer on the main thread, switching the
 * form through setSubmitting and showCodeError. A string event from EventBus closes the page once
 * the payout was applied for.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.PageAdapter;
import com.garvotec.ruby.day.free.daily.base.PageTab;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.databinding.InviteBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.page.AssistFragment;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.page.WinningSkillsFragment;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.page.WithdrawalFragment;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.widget.ShakeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Cash Crazy page: the cash won so far toward the payout target, the own invite code, a
 * friend's code, and the payouts, helpers and tips tabs. It opens with the progress dialog, whose
 * rolling banner and invite button lead on to sharing or to the payout.
 */
public class CashCrazyActivity extends BaseActivity<InviteBinding> {
    private static final String EXTRA_MONEY = "extra_money";
    private static final String EXTRA_CT_ID = "EXTRA_CTID_VALUE";

    private float money;
    private int ctId;

    public static void start(Activity activity, float money, int ctId) {
        Intent intent = new Intent(activity, CashCrazyActivity.class);
        intent.putExtra(EXTRA_MONEY, money);
        intent.putExtra(EXTRA_CT_ID, ctId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_crazy;
    }

    @Override
    protected void initData() {
        // Missing extras leave money at 0 and ctId at 0.
        money = getIntent().getFloatExtra(EXTRA_MONEY, 0f);
        ctId = getIntent().getIntExtra(EXTRA_CT_ID, 0);
    }

    @Override
    protected void initView() {
        initStatusBar();
        binding.imgClose.setOnClickListener(v -> finish());
        binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, money));
        // Worked example: a multiple of 1 gives a target of 10, so with money 3.5 the text shows
        // 6.5 still to go; Math.max keeps it at 0 once money reaches or passes the target.
        float target = CacheStore.getDollarRewardMultiple() * 10.0F;
        binding.tvTopContent.setText(ResourceUtils.getFormattedString(R.string.less_than, Math.max(0f, target - money)));
        // Each tap builds a new instance of the same progress dialog that opens with the page.
        binding.tvGetMore.setOnClickListener(v -> showProgress());

        // The code is read once, when the view is built, and the copy button uses that value; when
        // the code is empty or there is no clipboard service, a tap does nothing.
        String code = UserStorage.getUser().getInviteCode();
        binding.tvCode.setText(code);
        binding.tvCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && !TextUtils.isEmpty(code)) {
                clipboard.setPrimaryClip(ClipData.newPlainText("share_code", code));
                Toast.makeText(this, R.string.share_code_copied, Toast.LENGTH_SHORT).show();
            }
        });
        // A friend's code is taken once; after it was accepted the box stays hidden.
        binding.clEnterCode.setVisibility(UserStorage.isShareCodeSuccess() ? View.GONE : View.VISIBLE);
        binding.tvSubmit.setOnClickListener(v -> submitCode());

        // The payouts and helpers pages both get ctId through setPageIndex, and the helpers page
        // also gets the cash amount.
        WithdrawalFragment withdrawal = new WithdrawalFragment();
        withdrawal.setPageIndex(ctId);
        AssistFragment assist = new AssistFragment();
        assist.setPageIndex(ctId);
        assist.setAmount(money);
        List<PageTab> tabs = new ArrayList<>();
        tabs.add(tab(R.string.ex_crazy_tab_withdrawal, withdrawal));
        tabs.add(tab(R.string.ex_crazy_tab_assist, assist));
        tabs.add(tab(R.string.ex_crazy_tab_skills, new WinningSkillsFragment()));
        // A limit equal to the tab count (3) covers both neighbours of any page, so none of the
        // three fragments is destroyed while swiping.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), tabs));
        binding.tab.setViewPager(binding.viewPager);

        // Status 2: the payout was made, so the paid page shows over this one. Once the paid page
        // was seen (its ctId recorded), status 2 counts as -1, as on home.
        if (UserStorage.getShareCashStatus() == 2 && !UserStorage.getCrazyCtIds().contains(String.valueOf(ctId))) {
            CashWithdrawData data = UserStorage.getShareCashData();
            // Passes status 2 with the stored apply and withdrawal timestamps, so the paid page
            // can show them.
            ApplyCrazyActivity.start(this, 2, data.getApplyTs(), data.getWdTs(), ctId);
        } else {
            showProgress();
        }
    }

    private PageTab tab(int title, android.support.v4.app.Fragment fragment) {
        PageTab tab = new PageTab();
        tab.title = getString(title);
        tab.fragment = fragment;
        return tab;
    }

    private void showProgress() {
        // Builds a fresh dialog each call from the money and ctId read in initData.
        CashCrazyProgressDialog.newInstance(getSupportFragmentManager(), money, ctId).showDialog();
    }

    /**
     * Sends a friend's invite code: on success 5000 coins and the success dialog with the cash the
     * code brought, otherwise the error state of the box.
     */
    private void submitCode() {
        // Both checks return before setSubmitting(true), so an empty code or a missing network
        // leaves the form enabled and only shows a toast.
        String code = binding.etEnterCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.share_code_enter_code_empty_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("invite_code", code);
        // Disables the button and the field, shows the loader and clears any earlier error look
        // before the request goes out.
        setSubmitting(true);
        ApiClient.getService().postCashInvitee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(res -> {
                    // Both outcomes re-enable the form first. setSubmitting(false) also hides the
                    // error tips, so showCodeError has to come after it or the error would vanish
                    // at once.
                    setSubmitting(false);
                    // Only code 200 counts as accepted; a null body or any other code shows the
                    // same error as a failed request.
                    if (res != null && res.getCode() == 200) {
                        // Adds 5000 coins to the stored total, e.g. 12000 becomes 17000.
                        CacheStore.setCurrentCoin(CacheStore.getTotalCoinValue() + 5000);
                        // Storing the success hides the box now and on every later visit, through
                        // the check in initView.
                        UserStorage.setShareCodeSuccess(true);
                        binding.clEnterCode.setVisibility(View.GONE);
                        CashCrazyInviteSuccessDialog.newInstance(getSupportFragmentManager(), res.getMoney()).showDialog();
                    } else {
                        showCodeError();
                    }
                }, e -> {
                    setSubmitting(false);
                    showCodeError();
                });
    }

    private void setSubmitting(boolean submitting) {
        binding.tvSubmit.setEnabled(!submitting);
        binding.etEnterCode.setEnabled(!submitting);
        binding.loadingIndicator.setVisibility(submitting ? View.VISIBLE : View.GONE);
        binding.tvEnterErrorTips.setVisibility(View.GONE);
        binding.etEnterCode.setBackgroundResource(R.drawable.crazy_edit_bg);
    }

    private void showCodeError() {
        // Clears the typed code so the next try starts empty, then shows the tips, the red
        // background and a shake of the field.
        binding.etEnterCode.setText(null);
        binding.tvEnterErrorTips.setVisibility(View.VISIBLE);
        binding.etEnterCode.setBackgroundResource(R.drawable.crazy_edit_error_bg);
        new ShakeHelper(MoneyApplication.getAppContext()).shake(binding.etEnterCode);
    }

    /**
     * The payout was applied for: this page's state is over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(String event) {
        if ("EVENT_CRAZY_APPLY_SEND_SUCCESS".equals(event)) {
            finish();
        } else {
            // Every other event goes on to BaseActivity's own handling.
            super.onMessageEvent(event);
        }
    }
}
