/*
 * Lays out a static image of a scratch card, which a caller can capture as a bitmap. The image
 * shows a background, a foreground, an award icon and amount, and a remaining-count label. setData
 * stores the card and a listener, then calls refresh. refresh clears two load flags, fills the
 * text and icon, and starts two Glide loads. Each successful load sets its flag and calls
 * notifyIfReady. That method fires ReadyListener.onReady, posted to the view, only when both
 * images have loaded, a listener is set and the view is attached. After that, getCacheView returns
 * the drawing cache.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchCardManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.Award;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchCard;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class ScratchSnapshotView extends FrameLayout {
    private ImageView bgView;
    private ImageView imgView;
    private ImageView awardImgView;
    private TextView awardValueView;
    /**
     * The card most recently passed to setData. refresh dereferences it, so refresh runs only from
     * setData after a non-null check.
     */
    private ScratchCard rewardData;
    private TextView leftCountView;
    private ReadyListener readyListener;
    /**
     * Kept in step with window attach and detach, and checked by notifyIfReady.
     */
    private boolean attached;
    /**
     * Both load flags are reset at the start of every refresh. A ready signal therefore waits for
     * the current round's images, not for an earlier round.
     */
    private boolean bgLoaded;
    private boolean imgLoaded;

    public interface ReadyListener {
        void onReady();
    }

    public ScratchSnapshotView(Context context) {
        this(context, null);
    }

    public ScratchSnapshotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchSnapshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scratch_snapshot_view, this);
        bgView = findViewById(R.id.snapshot_bg);
        imgView = findViewById(R.id.snapshot_img);
        awardImgView = findViewById(R.id.snapshot_award_img);
        awardValueView = findViewById(R.id.snapshot_award_value);
        leftCountView = findViewById(R.id.scratch_left_count);
    }

    public void setData(ScratchCard rewardData, ReadyListener listener) {
        // A null card is ignored entirely. The old listener is kept and the old content stays on
        // screen.
        if (rewardData != null) {
            this.rewardData = rewardData;
            this.readyListener = listener;
            refresh();
        }
    }

    public Bitmap getCacheView() {
        // Returns the view's drawing cache. Call it after onReady, so that both Glide images have
        // been drawn into the cached bitmap.
        setDrawingCacheEnabled(true);
        return getDrawingCache();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void refresh() {
        bgLoaded = false;
        imgLoaded = false;
        boolean useExtra = ScratchCardManager.getInstance().isUseExtra();
        //设置剩余次数
        leftCountView.setText((useExtra ? 3 - rewardData.getIndex() : 50 - rewardData.getIndex()) + "");
        Award award = rewardData.getArwad();
        // The background is a mipmap resource named by the card's large image. ResourceUtils
        // resolves it to an id, and it loads at IMMEDIATE priority.
        Glide.with(this).load(ResourceUtils.getMipmapResourceId(getContext(), rewardData.getLargeImg()))
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide. bgLoaded stays false,
                        // so onReady is not fired for this round.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 加载背景图成功
                        bgLoaded = true;
                        notifyIfReady();
                        // Returning false lets Glide still set the drawable into bgView. The
                        // callback only records readiness.
                        return false;
                    }
                })
                .into(bgView);
        Glide.with(this).load(ResourceUtils.getMipmapResourceId(getContext(), rewardData.getTargetImg()))
                .apply(new RequestOptions().priority(Priority.IMMEDIATE))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 前景图加载成功
                        imgLoaded = true;
                        notifyIfReady();
                        return false;
                    }
                })
                .into(imgView);
        // Type 0 is treated as coins: the amount is cast to int and given thousands separators.
        // Every other type is shown as a dollar amount. The icon below is chosen with the same
        // test.
        if (award.getType() == 0) {
            awardValueView.setText(MoneyFormatUtils.formatThousands((int) award.getAmount()));
        } else {
            awardValueView.setText(MoneyFormatUtils.formatDollarAmount(award.getAmount()));
        }
        awardImgView.setImageResource(award.getType() == 0 ? R.mipmap.img_personal_reward_coin : R.mipmap.img_personal_reward_cash);
    }

    /**
     * 通知是否渲染完成
     * 背景和前景均加载完成和attach之后渲染完成
     */
    private void notifyIfReady() {
        // All four conditions must hold at the moment a load finishes. Attaching later does not
        // re-run this check, so if both loads complete while the view is detached, onReady does
        // not fire for that round.
        if (bgLoaded && imgLoaded && readyListener != null && attached) {
            // Posting defers the listener until the current Glide callback has returned, and runs
            // it on the view's UI thread.
            post(() -> readyListener.onReady());
        }
    }
}
