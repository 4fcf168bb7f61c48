/*
 * Renders one scratch card: a three-column grid of prize items covered by a scratch layer drawn
 * from a snapshot of the card. Binding runs inside the snapshot callback. It rebuilds the item
 * list so the shown items match the card's result, shuffles it, and wires a reveal listener. Once
 * more than half is scratched, the layer fades and the result is corrected. A second later the
 * card posts a ResultHolder for the page to credit and advance, opens a result dialog, or shows a
 * network dialog whose dismissal posts NetworkDialogDismissEvent. The page controls touch and lock
 * display through setScratchEnable and updateLockState.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.base.holder.GridSpacingDecoration;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeCounter;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchTimeUtils;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchCardManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.adapter.ScratchCardAdapter;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.CardRevealedEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.LoadingFinishEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.NetworkDialogDismissEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.outcome.ResultHolder;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchCard;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchItem;
import com.garvotec.ruby.day.free.daily.utils.BalanceChangeNotifier;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScratchCardView extends FrameLayout {
    private RecyclerView itemRecycler;
    private ScratchImageView scratchView;
    private ScratchSnapshotView snapshotView;
    /**
     * Makes the reveal handling run once per card, even as progress keeps rising past 0.5.
     */
    private boolean revealed;
    /**
     * Kept so that a card enabled before its snapshot callback runs still sets adapter animation
     * at the end of binding.
     */
    private boolean scratchEnabled;
    private ScratchCard scratchCard;
    private ScratchCardAdapter adapter;
    private View touchInterceptView;
    private ScratchLockView lockView;
    private Disposable revealTask;
    private Disposable recycleTask;
    private ScratchResultDialog unlockDialog;

    public ScratchCardView(Context context) {
        this(context,null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScratchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.scratch_card_view,this);
        itemRecycler = findViewById(R.id.item_recycler);
        scratchView = findViewById(R.id.item_scratch_view);
        snapshotView = findViewById(R.id.snapshot_view);
        touchInterceptView = findViewById(R.id.touch_intercept_view);
        lockView = findViewById(R.id.scratch_lock_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing both delays stops a result dialog or LoadingFinishEvent from firing after the
        // card is detached.
        RxUtils.disposeQuietly(revealTask);
        RxUtils.disposeQuietly(recycleTask);
    }

    public void setScratchEnable(boolean enable) {
        // The intercept view is visible only while scratching is disabled. Disabling leaves the
        // adapter and the lock view as they were.
        touchInterceptView.setVisibility(enable?GONE:VISIBLE);
        this.scratchEnabled = enable;
        if(enable){
            // The adapter is null until the snapshot callback has run, so enabling earlier only
            // records the flag.
            if(adapter!=null) {
                adapter.setAnimating(true);
                adapter.notifyDataSetChanged();
            }
            updateLockState();
        }
    }

    public Bitmap getRecyclerCache(){
        // The page uses this bitmap as the guide backdrop. The drawing cache is switched on first
        // so there is one to return.
        itemRecycler.setDrawingCacheEnabled(true);
        return itemRecycler.getDrawingCache();
    }

    public void updateLockState() {
        // A card without data counts as unlocked, so the lock view is hidden.
        boolean isLocked = scratchCard!=null&&!scratchCard.isUnlocked();
        lockView.setVisibility(isLocked? VISIBLE:GONE);

        if(isLocked){
            // The pulse is posted to run after the visibility change is processed. The lock-page
            // stat is sent every time a locked card is checked.
            lockView.post(() -> lockView.startPulseAnimation());
        }
        if(isLocked) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_show");
        }
    }

    public void setScratchCard(ScratchCard scratchCard) {
        this.scratchCard = scratchCard;
        bindScratchCard();
    }

    public ScratchCard getScratchCard() {
        return scratchCard;
    }

    private void bindScratchCard() {
        // All item building and listener wiring wait for the snapshot, whose cached view becomes
        // the scratch layer's image.
        snapshotView.setData(scratchCard,() -> {
            scratchView.setImage(snapshotView.getCacheView());
            lockView.setScratchImageView(scratchView);
            //生成item列表
            CardResult result = scratchCard.getResult();
            List<String> resList = scratchCard.getSmallRes();
            int targetIndex = scratchCard.getTargetIndex();
            boolean isMycard = scratchCard.isPreset();
            List<ScratchItem> items = buildItems(resList, targetIndex);
            //将目标item移到最前
            ScratchItem winItem = items.get(targetIndex);
            items.remove(winItem);
            items.add(0,winItem);
            // A preset card drops indices 1 and 2 and adds the same winner twice more, e.g.
            // [w,a,b,c,…] → [w,w,w,c,…]. This needs at least three items.
            if(isMycard){
                //挖中myCard
                items.remove(1);
                items.remove(1);
                items.add(0,winItem);
                items.add(0,winItem);
            }else if(result.getType()==0){
                //金币
                moveItemToTop(items, winItem);
                // A nonzero coin award replaces the last item with a coin item. moveItemToTop,
                // just before, may already have put a second winner copy at the front.
                float value = result.getAwardCoin().getAmount();
                if(value!=0){
                    items.remove(items.size()-1);
                    items.add(new ScratchItem(0,value, R.mipmap.ic_item_coin));
                }
            }else if(result.getType()==2){
                //金币+夹子
                moveItemToTop(items, winItem);
                float value = result.getAwardCoin().getAmount();
                if(value!=0){
                    items.remove(items.size()-1);
                }
                // The clip item always replaces one trailing item. A coin item replaces a second
                // one only when coins are nonzero.
                items.remove(items.size()-1);
                if(value!=0) {
                    items.add(new ScratchItem(0, value, R.mipmap.ic_item_coin));
                }
                items.add(new ScratchItem(2,result.getClip().getCount(),R.mipmap.ic_item_clip));//夹子
            }else if(result.getType()==1){
                //金币+美元
                moveItemToTop(items, winItem);
                float coinValue = result.getAwardCoin().getAmount();
                if(coinValue!=0){
                    items.remove(items.size()-1);
                }
                float dollarValue = result.getAwardDollar().getAmount();
                if(dollarValue!=0){
                    items.remove(items.size()-1);
                }
                if(coinValue!=0) {
                    items.add(new ScratchItem(0, result.getAwardCoin().getAmount(), R.mipmap.ic_item_coin));
                }
                if(dollarValue!=0){
                    items.add(new ScratchItem(1,dollarValue,R.mipmap.ic_item_dollar));//美元
                }
            }else if(result.getType()==3){
                //金币+抽奖
                moveItemToTop(items, winItem);
                float coinValue = result.getAwardCoin().getAmount();
                if(coinValue!=0){
                    items.remove(items.size()-1);
                }
                // A knife counter, when present, replaces one trailing item, as the coin and
                // dollar awards do.
                KnifeCounter counter = result.getRaffle();
                if(counter!=null){
                    items.remove(items.size()-1);
                }
                if(coinValue!=0) {
                    items.add(new ScratchItem(0, result.getAwardCoin().getAmount(), R.mipmap.ic_item_coin));
                }
                if(counter!=null){
                    items.add(new ScratchItem(3,counter,R.mipmap.ic_item_knife));
                }
            }
            //打乱items
            Collections.shuffle(items);
            // The list was shuffled just above, so grid positions are random. The grid has three
            // columns with 1 dp dividers.
            adapter = new ScratchCardAdapter(R.layout.scratch_card_item,items);
            GridLayoutManager manager = new GridLayoutManager(getContext(),3);
            itemRecycler.setLayoutManager(manager);
            itemRecycler.setAdapter(adapter);
            GridSpacingDecoration decoration = new GridSpacingDecoration.Builder(getContext())
                    .setVerticalSpacing(DensityUtils.dp2px(1)*1.0f)
                    .setHorizontalSpacing(DensityUtils.dp2px(1)*1.0f)
                    .setColor(Color.parseColor("#ffe8c5"))
                    .setIncludeEdge(false).build();
            itemRecycler.addItemDecoration(decoration);

            scratchView.setRevealListener(new ScratchImageView.RevealListener() {
                @Override
                public void onRevealed(ScratchImageView iv) {
                }

                @Override
                public void onRevealProgress(ScratchImageView iv, float percent) {
                    // Fires once, when more than 50% is cleared. The layer then fades away without
                    // needing a full scratch.
                    if(percent>0.5&&!revealed){
                        revealed = true;
                        scratchView.animate().alpha(0).start();
                        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"Scratch_card_click");
                        BalanceChangeNotifier.notifyChange("Scratch");
                        EventBus.getDefault().post(new CardRevealedEvent());
                        // The result is corrected and its dollar type cleared at once, before the
                        // 1000 ms delay and the network check.
                        ScratchCardManager.getInstance().correctRewardCard(result);
                        ScratchCardManager.getInstance().clearRewardType(result);
                        revealTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // After 1000 ms the network is checked. The AppCompatActivity cast
                                // requires the card to sit in one. When shouldShowResultDialog is
                                // false, the page gets a ResultHolder and credits it; otherwise
                                // the dialog takes over.
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    if(!ScratchTimeUtils.shouldShowResultDialog(result)){
                                        EventBus.getDefault().post(new ResultHolder(result));
                                    }else {
                                        unlockDialog = ScratchResultDialog.newInstance(((AppCompatActivity)getContext()).getSupportFragmentManager(), result,scratchCard.isPreset());
                                        unlockDialog.show();
                                    }
                                } else {
                                    // Without network no ResultHolder is posted. The dialog's
                                    // dismissal alone moves the page to the next card.
                                    CommonNetworkDialog commonDialog = CommonNetworkDialog.newInstance(((AppCompatActivity)getContext()).getSupportFragmentManager());
                                    commonDialog.setDismissListener(dialog -> {
                                        EventBus.getDefault().post(new NetworkDialogDismissEvent());//显示下一张卡片
                                    });
                                    commonDialog.showNow();
                                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"Scratch_card_network_show");
                                }
                            }
                        },1000);
                    }
                }
            });

            // 200 ms after binding, the page is told to hide its loading view.
            recycleTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    EventBus.getDefault().post(new LoadingFinishEvent());
                }
            }, 200);
            // Applies whatever scratchEnabled held when binding finished, covering a
            // setScratchEnable call that came before the adapter existed.
            adapter.setAnimating(scratchEnabled);
        });
    }

    /**
     * One item per resource, in order, with only the item at targetIndex flagged. The caller's
     * items.get needs targetIndex to be a valid index.
     */
    private List<ScratchItem> buildItems(List<String> resList, int targetIndex) {
        List<ScratchItem> items = new ArrayList<>();
        for (int i = 0; i < resList.size(); i++) {
            items.add(new ScratchItem(resList.get(i), targetIndex == i, 1000));
        }
        return items;
    }

    private void moveItemToTop(List<ScratchItem> items, ScratchItem winItem) {
        // On a random true, the item at index 1 is dropped and the winner inserted again at 0,
        // giving two copies at the front. On false the list is unchanged.
        if(EmptyChecker.randomBoolean()) {
            items.remove(1);
            items.add(0,winItem);
        }
    }
}
