/*
 * Shows the reward earned from shared codes, lets the user claim it with one request, and reports
 * the claimed totals. The code list arrives as a serialized argument, and onViewCreated computes
 * the totals from the stored balances. claimRewards sends every code id; on a 200 response it
 * hands those same totals to the ClaimListener. The dialog closes after any response or error, and
 * dismissal disposes of a request still in flight.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.databinding.ShareCodeDialogBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.ShareCodeData;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

import java.util.ArrayList;

public class ShareCodeDialog extends AdRewardDialog<ShareCodeDialogBinding> {
    /**
     * Codes being rewarded, read from the arguments in onCreate; a missing or empty list closes
     * the dialog at once.
     */
    private ArrayList<ShareCodeData> rewards;
    private float totalAmount;
    private int totalPoints;
    /**
     * True from the claim tap until the response or error arrives; while it is set, the back key
     * is swallowed.
     */
    private boolean submitting;
    private io.reactivex.disposables.Disposable disposable;
    private ClaimListener claimListener;

    public static ShareCodeDialog newInstance(FragmentManager fragmentManager, ArrayList<ShareCodeData> data) {
        ShareCodeDialog dialog = new ShareCodeDialog();
        dialog.setFragmentManager(fragmentManager);
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) rewards = (ArrayList<ShareCodeData>) args.getSerializable("data");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consumes only a back key with no auto-repeat while submitting; otherwise back behaves
        // normally and closes the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0
                        && submitting);
        if (rewards == null || rewards.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        float totalCentsNow = CacheStore.getTotalMoneyValue();
        int currentCoins = CacheStore.getTotalCoinValue();
        totalAmount = 0;
        totalPoints = 0;
        float rewardMultiple = CacheStore.getDollarRewardMultiple();
        // Each code pays either cash or coins, in list order. Cash is paid while the limit check
        // passes and the running cash plus the stored total stays under 6 times the multiple. A
        // first code of type 1 pays 0.5 times the multiple, and any other pays 0.2 times. For
        // example, with multiple 1, a stored total of 5.5 and three codes, the first of type 1:
        // the first code adds 0.5, the sum reaches 6, and the other two codes pay coins.
        for (int i = 0; i < rewards.size(); i++) {
            if (RewardUtils.isBelowLimit()
                    && totalAmount + totalCentsNow < 6 * rewardMultiple) {
                if (i == 0 && rewards.get(0).getType() == 1) {
                    totalAmount += 0.5 * rewardMultiple;
                } else {
                    totalAmount += 0.2 * rewardMultiple;
                }
                continue;
            }
            // Coin tiers use the stored coins plus the coins already granted here. Below 1M a code
            // pays 200000, below 3M 100000, below 8M 80000, below 9M 20000, and otherwise 1000.
            // With 900000 stored, the next code gives 200000, and the one after sees 1100000 and
            // gives 100000.
            int newCoins = totalPoints + currentCoins;
            if (newCoins < 1000000) {
                totalPoints += 200000;
            } else if (newCoins < 3000000) {
                totalPoints += 100000;
            } else if (newCoins < 5000000) {
                totalPoints += 80000;
            } else if (newCoins < 8000000) {
                totalPoints += 80000;
            } else if (newCoins < 9000000) {
                totalPoints += 20000;
            } else {
                totalPoints += 1000;
            }
        }
        // With no cash, the amount line is hidden and the coin icon moves above the coin text;
        // with cash, both lines show and the icon sits at the start.
        if (totalAmount == 0) {
            binding.amountText.setVisibility(View.GONE);
            binding.coinText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_popup_eamed_coin, 0, 0);
        } else {
            binding.amountText.setVisibility(View.VISIBLE);
            binding.coinText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_share_popup_coin, 0, 0, 0);
        }
        // A coin total of zero hides the coin line.
        if (totalPoints == 0) binding.coinText.setVisibility(View.GONE);
        binding.contentText.setText(getString(R.string.share_code_dialog_content, rewards.size()));
        binding.amountText.setText(MoneyFormatUtils.formatDollarAmount(totalAmount));
        binding.coinText.setText(MoneyFormatUtils.formatThousands(totalPoints));
        binding.closeImage.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.claimButton.setOnClickListener(this::claimRewards);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_success_show");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing ends an unfinished claim request, so its callback never touches the closed
        // view.
        if (disposable != null) disposable.dispose();
    }

    private void claimRewards(View view) {
        submitting = true;
        binding.loadingView.show();
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.claimButton.setEnabled(false);
        binding.claimText.setVisibility(View.INVISIBLE);
        // Ids are sent in list order.
        Integer[] ids = new Integer[rewards.size()];
        for (int i = 0; i < rewards.size(); i++) {
            ids[i] = rewards.get(i).getId();
        }
        disposable = ApiClient.getService()
                .putRewardComplete(ids)
                .map(response -> response != null && response.getCode() == 200)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.claimText.setVisibility(View.VISIBLE);
                    if (success) {
                        // The listener gets the totals computed when the view was built, the same
                        // numbers that were shown.
                        if (claimListener != null) claimListener.onClaimed(totalPoints, totalAmount);
                    } else {
                        // A failed response re-enables the button, but the dialog closes either
                        // way.
                        binding.claimButton.setEnabled(true);
                    }
                    dismissAllowingStateLoss();
                    submitting = false;
                }, throwable -> {
                    binding.claimButton.setEnabled(true);
                    binding.loadingView.setVisibility(View.GONE);
                    binding.loadingView.hide();
                    binding.claimText.setVisibility(View.VISIBLE);
                    dismissAllowingStateLoss();
                    submitting = false;
                });
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog == null) return;
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Matching the parent in both directions, with a transparent background, fills the window.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public void setClaimListener(ClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_code;
    }

    /**
     * Receives the coin and cash totals after a successful claim.
     */
    interface ClaimListener {
        void onClaimed(int totalPoints, float totalAmount);
    }
}
