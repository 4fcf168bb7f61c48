/*
 * Drives an eight-cell prize ring: a highlight steps around the cells on a worker thread, speeds
 * up after the first lap, slows once stopAt is called, and ends on the requested cell. A second
 * thread toggles the background's selected state every 250 ms while the view is attached. Each
 * step's UI change is posted to the main thread, while the delay, flags and target are fields read
 * by both threads. Callers call startSpin, then stopAt, and get onSpinEnd through the
 * GameListener; setEnable decides whether taps start a spin or reach onDisabledClick.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.model.RewardItem;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：幸运大转盘
 */
public class LuckyMonkeyPanelView extends FrameLayout {
    /**
     * 所有的items
     */
    private FocusTarget[] items = new FocusTarget[8];
    /**
     * Current Index
     */
    private int currentIndex = 0;

    /**
     * tickCount counts the steps of the current spin; delayMs is the pause before the next step,
     * kept between 50 and 150 ms.
     */
    private int tickCount = 0;
    /**
     * Only the thread stored here keeps blinking; once a newer thread is stored, an older loop
     * exits at its next check.
     */
    private Thread blinkThread;
    private int delayMs=150;
    private int targetIndex=0;

    /**
     * spinning keeps the blink loop alive, rolling keeps the spin loop alive, running makes a
     * second startSpin return early, and slowingDown switches getInterruptTime from speeding up to
     * slowing down.
     */
    private boolean spinning=false;
    private boolean rolling=false;
    private boolean running;
    private boolean slowingDown=false;

    private GameListener gameListener;

    private ImageView startButton;
    /**
     * Prize table in index order; TaskView reads the entry at its chosen reward index after a
     * spin, and initViews hands entries to cells by cell number.
     */
    public static List<RewardItem> REWARDS = new ArrayList<>();
    private View clickView;
    private View background;

    // reward type 4097 = coins, 4098 = cash
    static {
        REWARDS.add(new RewardItem(4097, 200000));
        REWARDS.add(new RewardItem(4098, RewardUtils.scaleByRatio(0.5f)));
        REWARDS.add(new RewardItem(4097, 1000000));
        REWARDS.add(new RewardItem(4098, RewardUtils.scaleByRatio(1.00f)));
        REWARDS.add(new RewardItem(4098, RewardUtils.scaleByRatio(0.10f)));
        REWARDS.add(new RewardItem(4098, RewardUtils.scaleByRatio(0.20f)));
        REWARDS.add(new RewardItem(4097, 100000));
        REWARDS.add(new RewardItem(4097, 500000));
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.panel_layout, this);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new blink thread starts on every attach; resetState on detach clears the flags, so
        // both loops end after their current sleep.
        startBlinking();
    }

    @Override
    protected void onDetachedFromWindow() {
        resetState();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        background = findViewById(R.id.bg);
        final PanelItemView item1 = findViewById(R.id.item1);
        final PanelItemView item2 = findViewById(R.id.item2);
        final PanelItemView item3 = findViewById(R.id.item3);
        final PanelItemView item4 = findViewById(R.id.item4);
        final PanelItemView item6 = findViewById(R.id.item6);
        final PanelItemView item7 = findViewById(R.id.item7);
        final PanelItemView item8 = findViewById(R.id.item8);
        final PanelItemView item9 = findViewById(R.id.item9);
        startButton = findViewById(R.id.btn_action);
        clickView = findViewById(R.id.click_view);

        // items lists the eight cells in the order the highlight visits them, and item5 is not
        // part of it: position 0 is item4, then item1, item2, item3, item6, item9, item8, item7.
        items[0] = item4;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item6;
        items[5] = item9;
        items[6] = item8;
        items[7] = item7;

        // Rewards follow cell numbers, not ring order, so position i does not show REWARDS.get(i):
        // position 0 (item4) shows REWARDS.get(3), and position 1 (item1) shows REWARDS.get(0).
        item1.setReward(REWARDS.get(0));
        item2.setReward(REWARDS.get(1));
        item3.setReward(REWARDS.get(2));
        item4.setReward(REWARDS.get(3));
        item6.setReward(REWARDS.get(4));
        item7.setReward(REWARDS.get(5));
        item8.setReward(REWARDS.get(6));
        item9.setReward(REWARDS.get(7));

        startButton.setOnClickListener(v -> {
                if (gameListener != null) {
                    gameListener.onStart();
                }
        });
    }

    private void resetState() {
        spinning = false;
        rolling = false;
        running = false;
        slowingDown = false;
    }

    /**
     * 呼吸灯
     */
    private void startBlinking() {
        spinning = true;
        blinkThread = new Thread(() -> {
            while (spinning && blinkThread == Thread.currentThread()) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                post(() -> {
                    if (background != null) {
                        background.setSelected(!background.isSelected());
                    }
                });
            }
        });
        blinkThread.start();
    }

    /**
     * Counts the tick and returns the next delay. While speeding up, the delay stays 150 ms for
     * ticks 1 to 7, because tickCount / 8 is 0. From tick 8 it drops 10 ms per tick and reaches
     * the 50 ms floor at tick 17. While slowing, it rises 10 ms per tick to the 150 cap, which
     * takes 10 ticks from 50.
     */
    private long getInterruptTime() {
        tickCount++;
        if (slowingDown) {
            //减慢
            delayMs += 10;
            if (delayMs > 150) {
                delayMs = 150;
            }
        } else {
            //加快
            if (tickCount / items.length > 0) {
                delayMs -= 10;
            }
            if (delayMs < 50) {
                delayMs = 50;
            }
        }
        return delayMs;
    }

    /**
     * 开始
     */
    public void startSpin() {
        if (running) {
            return;
        }
        running =true;
        //开始转动
        rolling=true;
        slowingDown=false;
        delayMs=150;
        tickCount=0;
        new Thread(()->{
            while (rolling){
                try {
                    Thread.sleep(getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                post(()-> {
                    int oldIndex = currentIndex;
                    currentIndex++;
                    if (currentIndex >= items.length) {
                        currentIndex = 0;
                    }
                    items[oldIndex].setFocus(false);
                    items[currentIndex].setFocus(true);
                    // The stop check needs slowing to have brought the delay back to 150 ms and
                    // the highlight to be on targetIndex. If the target is passed before then, it
                    // is met on a later lap, at most eight steps after the delay reaches 150.
                    if (slowingDown&&delayMs==150&&targetIndex==currentIndex){
                        rolling = false;
                        if (gameListener!=null){
                            // onSpinEnd runs on the main thread 300 ms after the stop check
                            // succeeds.
                            postDelayed(() -> gameListener.onSpinEnd(), 300);
                            running = false;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 减慢转速，准备结束游戏
     */
    public void stopAt(int index) {
        // targetIndex is a position in items, not a REWARDS index; the ring keeps turning until
        // getInterruptTime has slowed back to 150 ms.
        targetIndex=index;
        slowingDown=true;
    }

    /**
     * 设置可用状态
     */
    public void setEnable(boolean enable) {
        // When disabled, clickView is made visible and its listener sends taps to onDisabledClick,
        // so no spin can start.
        startButton.setEnabled(enable);
        if (!enable) {
            clickView.setVisibility(VISIBLE);
            clickView.setOnClickListener(v -> {
                if (gameListener != null) {
                    gameListener.onDisabledClick();
                }
            });
        } else {
            clickView.setVisibility(GONE);
        }
    }
}
