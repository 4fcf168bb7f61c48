/*
 * Offers a quiz revival: the user can take one heart with coins when the coin total is at least
 * 5000, watch a rewarded ad for QuizHelper.getMaxRevival() hearts, or close the dialog.
 * onViewCreated fills the reward counts, routes the three buttons to onClick and hides the coin
 * option when QuizHelper reports no revival left. The purchased flag is set only on the coin path
 * and can be read through isPurchased once the dialog is gone. Callers create the dialog with
 * newInstance, which stores the FragmentManager that show later uses.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdUtils;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.ContinueDialogBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizHelper;

public class QuizContinueDialog extends BaseDialogFragment<ContinueDialogBinding> implements View.OnClickListener {

    /**
     * Becomes true only in the coin branch of onClick. The ad path and the close button leave it
     * false, so a caller can tell a coin revival apart from the other outcomes.
     */
    private boolean purchased = false;

    @Override
    public BaseDialogFragment showDialog() {
        return show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.coinCountText.setText("+1");
        // This label uses the same count that onAdClosed grants. For example, if getMaxRevival()
        // returns 3, the button reads "+3" and a finished ad adds 3 hearts.
        binding.freeCountText.setText("+"+QuizHelper.getMaxRevival());
        binding.coinBtn.setOnClickListener(this);
        binding.freeBtn.setOnClickListener(this);
        binding.imgClose.setOnClickListener(this);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_dialog_show");
        // Only the coin controls are hidden. The free ad button and the close icon stay, so the ad
        // revival is still offered when no revival is left.
        if(!QuizHelper.hasRevivalLeft()){
            binding.coinBtn.setVisibility(View.GONE);
            binding.coinCountText.setVisibility(View.GONE);
            binding.coinIcon.setVisibility(View.GONE);
            binding.coinPriceText.setVisibility(View.GONE);
        }
    }

    public boolean isPurchased() {
        return purchased;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.quiz_continue_dialog;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.coin_btn){
            // The check only compares against 5000. With a total of 4999 the user sees the
            // not-enough toast, the dialog stays open and nothing else changes.
            if (CacheStore.getTotalCoinValue() >= 5000) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_coins_click");
                QuizHelper.addHearts(1);
                // The flag is set and the revival is recorded before dismiss, so isPurchased
                // already returns true by the time the dialog closes.
                purchased = true;
                QuizHelper.addRevival();
                dismiss();
            } else {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
            }
        }else if(view.getId() == R.id.free_btn){
            showFreeRewardAd();
        } else if (view.getId() == R.id.img_close){
           dismiss();
        }
    }

    private void showFreeRewardAd() {
        // A visible loading view means an ad request is already running, so repeated taps are
        // ignored until a callback hides it again.
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        // When offline, the method shows AdUtils' dialog and returns before the click event is
        // sent or the button switches to its loading state.
        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdUtils.showDialogThen(null, (AppCompatActivity) getActivity());
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_free_click");
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.show();
        // INVISIBLE rather than GONE keeps the button's contents taking up their space, so the
        // button does not change size while the spinner shows.
        binding.freeLabel.setVisibility(View.INVISIBLE);
        binding.freeIcon.setVisibility(View.INVISIBLE);
        binding.freeCountText.setVisibility(View.INVISIBLE);
        // Every callback except onAdFailed puts the button back to its normal look. Only
        // onAdClosed sends the success event, grants hearts and dismisses.
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLabel.setVisibility(View.VISIBLE);
                binding.freeIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(boolean b) {
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLabel.setVisibility(View.VISIBLE);
                binding.freeIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLabel.setVisibility(View.VISIBLE);
                binding.freeIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "quiz_revival_free_success");
                // This grants the getMaxRevival() hearts advertised on the free button, unlike the
                // single heart from the coin branch.
                QuizHelper.addHearts(QuizHelper.getMaxRevival());
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLabel.setVisibility(View.VISIBLE);
                binding.freeIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
                dismiss();
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdCompleted() {
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.hide();
                binding.freeLabel.setVisibility(View.VISIBLE);
                binding.freeIcon.setVisibility(View.VISIBLE);
                binding.freeCountText.setVisibility(View.VISIBLE);
            }
        });
    }

    // Factory + Show

    public static QuizContinueDialog newInstance(FragmentManager fm) {
        // The FragmentManager is stored on the instance, and show() later passes it to showSafely.
        QuizContinueDialog dialog = new QuizContinueDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public QuizContinueDialog show() {
        showSafely(fragmentManager);
        return this;
    }

    // Dialog Layout

    @Override
    public void applyDialogLayout(Dialog d) {
        if (d != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            // Zero decor padding together with MATCH_PARENT width and height makes the dialog
            // window fill the screen. configureWindow runs before the attributes are written back.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);
            // A plain ColorDrawable replaces the window's default dialog background, so only the
            // layout's own views draw the backdrop.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

}
