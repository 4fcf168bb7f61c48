/*
 * Runs an invite-code flow as a full-screen, two-page ViewPager dialog. Page 0 posts the entered
 * code through ApiClient, mapping the reply to a Boolean. On success it credits 5000 coins, plays
 * a coin animation and then slides to page 1, which shows the amount returned by the server. The
 * money field is written when the reply is mapped and read by showOtherGiftPage. pageAdapter keeps
 * the last holder it built, which is how the amount reaches page 1. View updates from the request
 * are guarded by isShowing, but the coin credit and the analytics events are not.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.InviteDialogSendCodeBinding;
import com.garvotec.ruby.day.free.daily.databinding.InviteDialogSendCodeSuccessBinding;
import com.garvotec.ruby.day.free.daily.databinding.ViewPagerBinding2;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.widget.CardPageTransformer;
import com.garvotec.ruby.day.free.daily.widget.ShakeHelper;
import com.garvotec.ruby.day.free.daily.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CashCrazyInviteDialog extends BaseDialogFragment<ViewPagerBinding2> implements View.OnClickListener {

    /**
     * Kept so showOtherGiftPage can push the returned amount into the second page.
     */
    private CrazyPageAdapter pageAdapter;
    /**
     * Written from res.getMoney() inside the request's map step, which runs on the io scheduler,
     * and read on the main thread by showOtherGiftPage.
     */
    private float money;

    public static CashCrazyInviteDialog newInstance(FragmentManager fm) {
        CashCrazyInviteDialog instance = new CashCrazyInviteDialog();
        instance.setFragmentManager(fm);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_code");
        pageAdapter = new CrazyPageAdapter();
        binding.viewPager.setAdapter(pageAdapter);
        // Passing true draws pages in reverse order, so later pages draw beneath earlier ones
        // while CardPageTransformer moves them.
        binding.viewPager.setPageTransformer(true,new CardPageTransformer());
        setupScroller();
    }

    /**
     * Swaps ViewPager's private mScroller for a ViewPagerScroller through reflection. If the field
     * can't be found or set, the exception is printed and the pager keeps its own scroller, so
     * paging still works at the default speed.
     */
    private void setupScroller() {
        try {
            //通过反射替换 ViewPager 内部的 Scroller
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(binding.viewPager.getContext());
            mScroller.set(binding.viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.crazy_invite_dialog;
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
        // configureWindow from the base class is applied before setAttributes commits the
        // full-screen size.
        configureWindow(window);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
       dismissAllowingStateLoss();
    }

    /**
     * Fixed at two pages: position 0 is the code-entry page and any other position is the success
     * page.
     */
    private class CrazyPageAdapter extends PagerAdapter {
        /**
         * Holds only the most recently instantiated holder. setMoney reaches the success page only
         * when that last holder is an OtherGiftHolder; otherwise it does nothing.
         */
        private BindingViewHolder viewHolder;

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's own view as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (position == 0) {
               viewHolder = new InviteCodeHolder(InviteDialogSendCodeBinding.inflate(LayoutInflater.from(container.getContext()),container,false));
            } else {
                viewHolder = new OtherGiftHolder(InviteDialogSendCodeSuccessBinding.inflate(LayoutInflater.from(container.getContext()),container,false));
            }
            // Called with an empty string, because neither holder reads the bound value; bindData
            // only wires the listeners.
            viewHolder.bindData("");
            container.addView(viewHolder.itemView);
            // Tags the view with its holder so the holder can be found from the view.
            viewHolder.itemView.setTag(viewHolder);
            return viewHolder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view but leaves the viewHolder field pointing at its holder.
            container.removeView((View) object);
        }

        public void setMoney(float money) {
            if (viewHolder instanceof  OtherGiftHolder) {
                ((OtherGiftHolder) viewHolder).setMoney(money);
            }
        }
    }

    private class InviteCodeHolder extends BindingViewHolder<String, InviteDialogSendCodeBinding> {

        InviteCodeHolder(InviteDialogSendCodeBinding itemBinding) {
            super(itemBinding);
            // Camera distance affects only rotationX and rotationY rendering; a larger value
            // flattens the perspective when the page is rotated in 3D.
            itemView.setCameraDistance(18000);
        }

        @Override
        public void bindData(String image) {
            super.bindData(image);
            binding.tvSubmit.setOnClickListener(v -> submitInviteCode(v));
            binding.imgClose.setOnClickListener(v->{
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_close");
                CashCrazyInviteDialog.this.dismissAllowingStateLoss();
            });
        }

        private void submitInviteCode(View view) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_submit");
            // Both the network check and the empty-code check return before the controls are
            // locked, so a failed check leaves the form usable.
            if (!NetworkUtils.isNetworkAvailable(MoneyApplication.getAppContext())) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                return;
            }

            String code = binding.etEnterCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.share_code_enter_code_empty_tips, Toast.LENGTH_SHORT).show();
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("invite_code", code);
            // Locks the input and shows the spinner while the request is in flight, and clears any
            // earlier error state. onComplete restores the controls.
            binding.avi.show();
            binding.avi.setVisibility(View.VISIBLE);
            binding.tvSubmit.setEnabled(false);
            binding.etEnterCode.setEnabled(false);
            binding.tvSubmit.setText(null);
            binding.tvEnterErrorTips.setVisibility(View.GONE);
            binding.etEnterCode.setBackgroundResource(R.drawable.crazy_edit_bg);
            ApiClient.getService().postCashInvitee(params)
                    .map(res -> {
                        // A null or non-200 reply becomes false and a 200 reply becomes true, so
                        // onNext always receives a Boolean. A transport error skips onNext and
                        // reaches onError directly.
                        if (res != null && res.getCode() == 200) {
                            money =  res.getMoney();
                            return true;
                        }
                        return false;
                    })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    handleResult((Boolean) o);
                }
                @Override
                public void onSubscribe(Disposable d) {

                }

                public void handleResult(Boolean success) {
                    // Results can arrive after the dialog has closed. View work is guarded by
                    // isShowing, but the coin credit and the invited_success event run either
                    // way.
                    boolean isActived = isShowing();
                    if (success) {
                        if (isActived) {
                            showSuccessAnimation();
                        }
                        // Adds 5000 to the total coin value and stores the sum as the current
                        // coin, for example 12000 becomes 17000. This happens even if the dialog
                        // has already closed.
                        CacheStore.setCurrentCoin(CacheStore.getTotalCoinValue()+5000);
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"invited_success");
                    } else {
                        if (isActived) {
                            // A rejected code reuses the error path with a null throwable, which
                            // onError never reads. The failure event is therefore logged only
                            // while the dialog shows, and onComplete's restore steps run twice:
                            // once from here and once when the stream completes.
                            onError(null);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Logged before the isShowing check, so transport failures are counted even
                    // after the dialog closes.
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_failed");
                    if (!isShowing()) {
                        return;
                    }
                    // Error state: clear the code, show the tip, switch to the error background
                    // and shake the field, then re-enable the controls through onComplete.
                    binding.etEnterCode.setText(null);
                    binding.tvEnterErrorTips.setVisibility(View.VISIBLE);
                    binding.etEnterCode.setBackgroundResource(R.drawable.crazy_edit_error_bg);
                    new ShakeHelper(MoneyApplication.getAppContext())
                            .shake(binding.etEnterCode);
                    // Called by hand because an Rx stream that ends in onError never calls
                    // onComplete, and the controls would otherwise stay locked.
                    onComplete();
                }

                @Override
                public void onComplete() {
                    // Also runs after a successful onNext, so the submit button comes back while
                    // the coin animation is still playing.
                    if (!isShowing()) {
                        return;
                    }
                    binding.tvSubmit.setEnabled(true);
                    binding.avi.setVisibility(View.GONE);
                    binding.etEnterCode.setEnabled(true);
                    binding.avi.hide();
                    binding.tvSubmit.setText(R.string.lotto_pick_submit);
                }
            });
        }

        /**
         * Records the share-code success, then grows llCoin from 0 to full size and back to 0 over
         * 2000 ms. When the animation ends it moves on to the success page; the animator isn't
         * cancelled if the dialog closes first.
         */
        private void showSuccessAnimation() {
            UserStorage.setShareCodeSuccess(true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_window_success");
            binding.llCoin.setVisibility(View.VISIBLE);
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0f, 1f,0f);
            scaleAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                binding.llCoin.setScaleX(value);
                binding.llCoin.setScaleY(value);
            });
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showOtherGiftPage();
                }
            });
            scaleAnimator.setDuration(2000);
            scaleAnimator.start();
        }
    }

    /**
     * Sets the amount on the adapter first, so page 1's text is ready before the pager scrolls to
     * it. The smooth scroll is posted 500 ms later and runs through the replaced scroller.
     */
    void showOtherGiftPage() {
        pageAdapter.setMoney(money);
        binding.viewPager.postDelayed(()->{
            binding.viewPager.setCurrentItem(1,true);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"share_othergift_open");
        },500);
    }

    /**
     * Second page: the close image and the submit button both just dismiss the whole dialog.
     */
    private class OtherGiftHolder extends BindingViewHolder<String, InviteDialogSendCodeSuccessBinding> {

        OtherGiftHolder(InviteDialogSendCodeSuccessBinding itemBinding) {
            super(itemBinding);
            itemView.setCameraDistance(18000);
        }

        @Override
        public void bindData(String image) {
            super.bindData(image);
            binding.imgClose.setOnClickListener(v->{
                CashCrazyInviteDialog.this.dismissAllowingStateLoss();
            });
            binding.tvSubmit.setOnClickListener(v->{
                CashCrazyInviteDialog.this.dismissAllowingStateLoss();
            });
        }

        /**
         * Formats the float amount into exchange_cash_start; until this is called the page shows
         * the layout's own text.
         */
        public void setMoney(float money) {
            binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start,money));
        }
    }
}
