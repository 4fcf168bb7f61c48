/*
 * Shows progress toward a cash-out target of CacheStore.getDollarRewardMultiple() times 10, using
 * a money amount and a cash type id passed as fragment arguments. A runnable posted 200 ms after
 * view creation starts a ValueAnimator that fills the progress bar and slides the remaining-amount
 * label along it. The action button either opens ApplyCrazyActivity once the target is reached or
 * shares the user's invite code. onDismiss removes any pending runnable and cancels the animator.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.RewardDialogBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.ShareUtils;

public class CashCrazyProgressDialog extends BaseDialogFragment<RewardDialogBinding> implements View.OnClickListener{

    /**
     * Held so cancelProgressAnimation can stop the animation when the dialog is dismissed.
     */
    private ValueAnimator progressAnimator;
    /**
     * Held so a start that is still pending can be removed from the label's queue.
     */
    private Runnable progressStarter;
    private int cashTypeId;
    private float money;

    public static CashCrazyProgressDialog newInstance(FragmentManager fm,float money,int cashTypeId) {
        CashCrazyProgressDialog instance = new CashCrazyProgressDialog();
        instance.setFragmentManager(fm);
        // Stored as arguments, which the framework keeps across fragment recreation, unlike plain
        // fields.
        Bundle bundle = new Bundle();
        bundle.putFloat("money",money);
        bundle.putInt("CT_ID",cashTypeId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Example: a multiple of 5 gives a target of 50.0; money 12.5 then gives needMoney 37.5
        // and progress (int)(1250/50) = 25.
        float moneyLimit = CacheStore.getDollarRewardMultiple()*10.0F;
        if (bundle != null) {
            money = bundle.getFloat("money");
            cashTypeId = bundle.getInt("CT_ID");
            float needMoney = moneyLimit-money;
            // Money above the target gives progress over 100 and a negative needMoney. A target of
            // 0 makes the float division infinite or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            int progress = (int) (money*100/moneyLimit);
            progressStarter = ()-> startProgressAnimation(progress);
            // The label is offset 200 ms after view creation, and the animator then adds its own
            // 500 ms start delay.
            binding.tvProgressContent.postDelayed(progressStarter,200);
            binding.tvProgressContent.setText(ResourceUtils.getFormattedString(R.string.less_than,needMoney));
        }

        // Without arguments, money stays 0, so the button keeps its invite text unless the target
        // is 0 or less.
        if (money >= moneyLimit) {
            binding.tvInvite.setText(R.string.cash_out);
        }

        binding.crazyBanner.refresh();
        // A float concatenated into a string always carries a decimal part, for example "$50.0".
        String targetMoney = "$" + moneyLimit;
        binding.imgClose.setOnClickListener(v->CashCrazyProgressDialog.this.dismissAllowingStateLoss());
        binding.tvMoney.setText(targetMoney);
        binding.tvInvite.setOnClickListener(v -> {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_cashout_click");
                    // The target is recomputed at click time instead of reusing moneyLimit, so the
                    // check uses the current multiple.
                    if (money >= CacheStore.getDollarRewardMultiple()*10.0F) {
                        // Only cashTypeId carries data here; the other three arguments are fixed
                        // at 0.
                        ApplyCrazyActivity.start(MoneyApplication.getAppContext(), 0, 0L, 0L, cashTypeId);
                        CashCrazyProgressDialog.this.dismissAllowingStateLoss();
                    } else {
                        // Below the target, the share text combines the user's invite code with a
                        // store link chosen by CacheStore.isServerShielded().
                        String text = getString(R.string.share_code_text,UserStorage.getUser().getInviteCode(),
                                CacheStore.isServerShielded() ? "https://app.appsflyer.com/com.example.rewards?pid=ExampleRewards" :
                                        "https://play.google.com/store/apps/details?id=com.example.rewards");
                        ShareUtils.share(getActivity(), getString(R.string.share_code_invite),text);
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_click");
                    }
                }
        );
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_cashout");
    }

    private void startProgressAnimation(int progress) {
        // No duration is set, so the ValueAnimator default of 300 ms applies after the start
        // delay.
        progressAnimator = ValueAnimator.ofFloat(0, progress);
        progressAnimator.addUpdateListener(animation -> {
            int value = (int) (float) animation.getAnimatedValue();
            binding.progress.setProgress(value);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvProgressContent.getLayoutParams();
            // The label sits 32 dp in at zero progress and 12 dp past the filled part otherwise.
            // For example, with a 600 px track at value 25 the start margin is 150 px plus
            // dpToPx(12). The multiply happens before the integer division, so small values aren't
            // rounded to 0.
            int margin = DensityUtils.dpToPx(value > 0 ? 12 : 32);
            layoutParams.setMarginStart(binding.flProgress.getWidth() * value / 100 + margin);
            binding.tvProgressContent.setLayoutParams(layoutParams);
        });
        progressAnimator.setStartDelay(500);
        progressAnimator.start();
    }

    private void cancelProgressAnimation() {
        // The binding check covers a dismiss that happens after the view is gone, when the label
        // no longer exists.
        if (progressStarter != null && binding != null) {
            binding.tvProgressContent.removeCallbacks(progressStarter);
        }
        progressStarter = null;
        if (progressAnimator != null) {
            // Listeners are removed before cancel, so no further update frame touches the views
            // after dismiss.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        //全屏效果处理
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =WindowManager.LayoutParams.MATCH_PARENT;
        configureWindow(window);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismiss, so neither a pending start nor a running animation outlives the
        // dialog.
        cancelProgressAnimation();
    }

    @Override
    public void onClick(View v) {
       dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.crazy_progress_dialog;
    }

}
