/*
 * Nine-grid lottery panel: a 3x3 RecyclerView whose eight outer cells form a ring, indexed 0-7 and
 * placed by mapToPosition, with the center cell at position 4 acting as the start button. While
 * the panel is attached, one background thread toggles the background image's selected state every
 * 250 ms to make it blink. startGame runs a second thread that moves the highlight one ring cell
 * per tick. The tick length comes from getInterruptTime, and the spin ends when setTargetIndex has
 * been called, the spin has slowed back to 150 ms, and the highlight lands on the target. View
 * changes are posted to the main thread, while the flags and counters are plain fields shared by
 * both threads.
 */
package com.garvotec.ruby.day.free.daily.ui.claim;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.LuckyPanelItemBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格框
 */
public class ClaimNineGridPanelView extends FrameLayout {
    private ImageView background;
    private NineGridAdapter adapter;
    /**
     * Set while a spin thread exists, so startGame cannot launch a second one.
     */
    private boolean spinning;
    /**
     * -1 maps to no cell, so nothing is highlighted before the first tick moves it to 0.
     */
    private int highlightIndex = -1;//latest highlight position
    private int tickCount = 0;
    /**
     * Current tick length in milliseconds, kept between 50 and 150.
     */
    private int tickInterval;
    /**
     * Ring index 0-7 to stop on. A value outside that range never equals highlightIndex, so the
     * spin would not stop by itself.
     */
    private int targetIndex = 0;
    private boolean animating = false;
    /**
     * The blink loop keeps running only while it is the thread stored here. If startAnimation runs
     * again after a reattach, the older loop ends.
     */
    private Thread animationThread;
    private boolean gameRunning = false;
    /**
     * Switches getInterruptTime from speeding up to slowing down, and is one of the three stop
     * conditions.
     */
    private boolean stopRequested = false;
    private ClaimCallback gameListener;

    public void setGameListener(ClaimCallback gameListener) {
        this.gameListener = gameListener;
    }

    public ClaimNineGridPanelView(Context context) {
        this(context, null);
    }

    public ClaimNineGridPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClaimNineGridPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickInterval = 150;
        inflate(context, R.layout.nine_panel_layout, this);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The blinking runs only while the panel is attached; stopAnimation on detach also clears
        // gameRunning, which ends a spin loop.
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        background = (ImageView) findViewById(R.id.iv_bg);
        RecyclerView recycler = findViewById(R.id.recycler);
        // Three columns turn the nine items into a 3x3 grid, so position 4 is the center.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));//项列数
        adapter = new NineGridAdapter(getData());
        adapter.bindToRecyclerView(recycler);
    }

    private void stopAnimation() {
        animating = false;
        gameRunning = false;
        stopRequested = false;
    }

    private void startAnimation() {
        animating = true;
        // The loop checks animating only after each 250 ms sleep, so after stopAnimation it may
        // toggle the background once more before it exits.
        Thread thread = new Thread(() -> {
            while (animating && animationThread == Thread.currentThread()) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                post(() -> background.setSelected(!background.isSelected()));
            }
        });
        animationThread = thread;
        thread.start();
    }

    /**
     * Speeds the spin up after the first lap and slows it down again once a stop is requested.
     */
    private long getInterruptTime() {
        // Worked numbers: ticks 1-7 stay at 150 ms. From tick 8 the interval drops 10 ms per tick,
        // for example 140 at tick 8, and reaches the 50 ms floor at tick 17. Once a stop is
        // requested it rises 10 ms per tick, so from 50 ms it takes 10 ticks to get back to 150.
        tickCount++;
        if (stopRequested) {
            tickInterval += 10;
            if (tickInterval > 150) {
                tickInterval = 150;
            }
        } else {
            if (tickCount / 8 > 0) {
                tickInterval -= 10;
            }
            if (tickInterval < 50) {
                tickInterval = 50;
            }
        }
        return tickInterval;
    }

    public boolean isGameRunning() {
        return gameRunning;
    }

    public void startGame() {
        if (spinning) return;
        spinning = true;
        gameRunning = true;
        stopRequested = false;
        // These are reset so every game starts slow and counts its first lap from zero.
        tickInterval = 150;
        tickCount = 0;
        Thread thread = new Thread(() -> {
            while (gameRunning) {
                try {
                    // getInterruptTime runs on this background thread and changes tickInterval,
                    // which the posted step then reads on the main thread.
                    Thread.sleep(getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                post(() -> {
                    // in main thread
                    int preIndex = highlightIndex;
                    highlightIndex++;
                    // After ring cell 7 the highlight wraps to 0.
                    if (highlightIndex >= 8) highlightIndex = 0;
                    // Both the old and the new cell are rebound, because bindItem sets each cell's
                    // selected state from highlightIndex.
                    adapter.notifyItemChanged(mapToPosition(preIndex));
                    adapter.notifyItemChanged(mapToPosition(highlightIndex));
                    // Stopping needs all three conditions. If the stop comes at 50 ms, the spin
                    // runs at least 10 more ticks to slow down and then up to 8 more to reach the
                    // target cell.
                    if (stopRequested && tickInterval == 150 && targetIndex == highlightIndex) {
                        gameRunning = false;
                        if (gameListener != null) {
                            // The 300 ms delay keeps the final highlight on screen before the
                            // listener reacts.
                            postDelayed(() -> gameListener.onCancel(), 300);//完成
                            spinning = false;//finished.
                        }
                    }
                });
            }
            // spinning is also cleared when the loop exits because gameRunning became false for
            // another reason, such as detaching.
            spinning = false;
        });
        thread.start();
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
        // Setting this flag starts the slowdown in getInterruptTime, so the target only takes
        // effect once the spin is back at 150 ms.
        stopRequested = true;
    }

    private ArrayList<Integer> getData() {
        ArrayList<Integer> list = new ArrayList<>();
        // Nine items, one per grid cell; each item's value equals its position.
        for (int i = 0; i < 9; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Maps a ring index (0 - 7) to its RecyclerView position (0 - 8).
     * 0 1 2
     * 7 . 3
     * 6 5 4
     */
    private int mapToPosition(int index) {
        // Ring indices 0, 1, 2 and 6 already equal their positions and pass through unchanged, as
        // does -1. For example, ring index 4 becomes position 8, the bottom-right cell.
        switch (index) {
            case 3:
                index = 5;
                break;
            case 4:
                index = 8;
                break;
            case 5:
                index = 7;
                break;
            case 7:
                index = 3;
                break;
        }
        return index;
    }

    /**
     * onCreateDefViewHolder is overridden to always build a NineGridViewHolder, which makes the
     * cast in convert valid.
     */
    private class NineGridAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
        NineGridAdapter(List<Integer> data) {
            super(data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
            bindHolder((NineGridViewHolder) holder, (Integer) item);
        }

        @Override
        protected com.chad.library.adapter.base.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int i) {
            return createHolder(parent, i);
        }

        protected NineGridViewHolder createHolder(ViewGroup parent, int i) {
            return new NineGridViewHolder(LuckyPanelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        protected void bindHolder(NineGridViewHolder holder, Integer item) {
            holder.bindItem(item);
        }
    }

    /**
     * 九宫格 item
     */
    private class NineGridViewHolder extends BindingViewHolder<Integer, LuckyPanelItemBinding> {
        public NineGridViewHolder(LuckyPanelItemBinding binding) {
            super(binding);
            this.binding.rewardText.setTextColor(Color.parseColor("#8203d0"));
        }

        @Override
        public void bindItem(Integer item) {
            super.bindItem(item);
            // Cell content is chosen by adapter position, not by the bound item; the two are equal
            // because the data is 0-8 in order.
            final int position = getAdapterPosition();
            // Only the center cell forwards clicks, and it forwards them to whatever listener is
            // current, so clearing the listener disables it.
            if (position == 4) {//inner
                itemView.setOnClickListener(v -> {
                    if (gameListener != null) {
                        gameListener.onConfirm();
                    }
                });
            }
            switch (position) {
                case 0:
                    binding.rewardText.setText(MoneyFormatUtils.formatThousands(50000));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_coins_claim);
                    break;
                case 1:
                    // Dollar labels are scaled by the same multiple used when crediting; for
                    // example, with a multiple of 2 this cell formats 40.
                    binding.rewardText.setText(MoneyFormatUtils.formatDollarAmount(20 * CacheStore.getDollarRewardMultiple()));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_the_dollar_1_claim);
                    break;
                case 2:
                    binding.rewardText.setText(MoneyFormatUtils.formatDollarAmount(0.1f * CacheStore.getDollarRewardMultiple()));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_the_dollar_claim);
                    break;
                case 3:
                    binding.rewardText.setText(MoneyFormatUtils.formatDollarAmount(100 * CacheStore.getDollarRewardMultiple()));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_the_dollar_2_claim);
                    break;
                case 4:
                    // The center cell drops the prize-cell backgrounds and text so that only the
                    // button image shows.
                    binding.bgView.setBackground(null);
                    binding.bottomView.setBackground(null);
                    binding.rewardText.setText(null);
                    itemView.setBackgroundResource(R.mipmap.img_lucky_draw_button_claim);
                    break;
                case 5:
                    binding.rewardText.setText(MoneyFormatUtils.formatThousands(1000000));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_coins_2_claim);
                    break;
                case 6:
                    binding.rewardText.setText(R.string.lucky_nine_grid_empty);
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_empty_claim);
                    break;
                case 7:
                    binding.rewardText.setText(MoneyFormatUtils.formatThousands(10000));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_coins_1_claim);
                    break;
                case 8:
                    binding.rewardText.setText(MoneyFormatUtils.formatDollarAmount(0.01f * CacheStore.getDollarRewardMultiple()));
                    binding.rewardImage.setImageResource(R.mipmap.img_lucky_draw_the_dollar_claim);
                    break;
            }
            // A cell is selected only when its position equals the mapped highlight; with
            // highlightIndex at -1, no cell is selected.
            itemView.setSelected(position == mapToPosition(highlightIndex));
        }
    }
}
