/*
 * A vertically flipping banner made of a FrameLayout that holds one full-size ViewFlipper, whose
 * pages are CrazyBannerItem views built from CashCrazyLauncher.buildBannerList(). refresh() is the
 * only path that fills the flipper: it cancels any running timer, removes the old pages, adds new
 * ones and then posts startAutoFlip. startAutoFlip calls showNext on the main thread every 6.5
 * seconds through an RxJava interval. The one disposable field holds that subscription. It is
 * disposed before a new one is made and again when the view leaves the window.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CrazyBanner extends FrameLayout {
    private Disposable disposable;
    private ViewFlipper flipper;

    public CrazyBanner(Context context) {
        this(context, null);
    }

    public CrazyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrazyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(flipper);
        // Both animations are forced to 1500 ms, so with the 6500 ms interval each page rests
        // about 5 seconds between transitions.
        setAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    }

    private void populateItems() {
        ArrayList<CrazyBannerItemModel> list = CashCrazyLauncher.buildBannerList();
        for (int i = 0; i < list.size(); i++) {
            CrazyBannerItem item = new CrazyBannerItem(getContext());
            item.setData(list.get(i));
            flipper.addView(item, i);
        }
        // Posting defers the timer start until the current main-thread work, including adding
        // these pages, has finished.
        post(this::startAutoFlip);
    }

    public void refresh() {
        // The timer is stopped first so it cannot call showNext while the pages are being removed
        // and rebuilt.
        RxUtils.disposeQuietly(disposable);
        flipper.removeAllViews();
        populateItems();
    }

    private void setAnimations(int inAnimResources, int outAnimResources) {
        Animation animationIn = AnimationUtils.loadAnimation(getContext(), inAnimResources);
        animationIn.setDuration(1500);
        flipper.setInAnimation(animationIn);
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), outAnimResources);
        animationOut.setDuration(1500);
        flipper.setOutAnimation(animationOut);
    }

    public void startAutoFlip() {
        RxUtils.disposeQuietly(disposable);
        // The interval's first tick comes only after 6500 ms. Its ticks arrive off the main
        // thread, so observeOn moves showNext onto the main thread, where views may be touched.
        disposable = Observable.interval(6500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) onNext -> flipper.showNext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing here restarts the timer on reattach; startAutoFlip or refresh must be called
        // again.
        RxUtils.disposeQuietly(disposable);
    }
}
