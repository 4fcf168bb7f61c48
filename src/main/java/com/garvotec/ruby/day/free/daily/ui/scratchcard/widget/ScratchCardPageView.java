/*
 * Builds and runs the scratch-card home page: a stack of ScratchCardView children inside a
 * ConstraintLayout, where the last child is the card that can be scratched. Card data comes from
 * the ScratchCardManager singleton, and the constructor prepares it before the first refreshCards.
 * EventBus events drive the flow, and they are received only while the view is attached. A
 * ResultHolder credits the reward. showNextCard then animates the top card away and inserts a
 * replacement beneath the stack, or, once every card is revealed, waits on a countdown or resets
 * to a fresh group. The waitingNext and nextPending flags pass that reset to the end of the
 * removal animation or to the next showNextCard.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.disposables.Disposable;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.service.AppJobService;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchCardManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.ScratchTimeUtils;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.CountdownRewardEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.InitCardsEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.LoadingFinishEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.NetworkDialogDismissEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.NextCardEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.RefreshLockEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.outcome.ResultHolder;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.ScratchCardEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.ShowGuideEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.SkipAdClosedEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.UnlockRewardEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchCard;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @brief 刮刮卡首页容器view
 */

public class ScratchCardPageView extends FrameLayout{
    /**
     * Screens under 1920 px tall get the smaller ratio, and the constructor picks the small layout
     * by comparing against 0.86f exactly, so the two literals must stay equal. Card height is
     * cardSize times this value, e.g. 1007 × 0.9 → 906 px.
     */
    public static float cardScale = DensityUtils.getScreenHeight(MoneyApplication.getAppContext())<1920?0.86f:0.9f;
    private ConstraintLayout container;
    private ScratchCountdownView countdownView;
    private ScratchImageView guideView;
    private ImageView guideBgView;
    private View guideContainer;
    private ImageView bottomImage;
    private View loadingView;
    private Disposable scratchTask;
    private Disposable guideTask;
    private Disposable refreshTask;
    private int cardSize;

    /**
     * Set by showNextCard when the last card of a group is removed after the wait has passed.
     * animateRemove's end callback then calls prepareNextCard, whose no-top-card branch clears it.
     */
    private boolean waitingNext;
    /**
     * Set by prepareNextCard when a scratch card is still on top. The next showNextCard consumes
     * it by rebuilding the whole stack and skipping its usual bookkeeping.
     */
    private boolean nextPending;

    public ScratchCardPageView(Context context) {
        this(context,null);
    }

    public ScratchCardPageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScratchCardPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Manager state is prepared before inflating, because refreshCards at the end of the
        // constructor reads the unrevealed count and the current index from it.
        ScratchCardManager.getInstance().refresh(false);
        ScratchCardManager.getInstance().updateCurrentIndex();
        ScratchCardManager.getInstance().applyCorrection();
        ScratchCardManager.getInstance().resetNextCards();
        View.inflate(context,cardScale==0.86f?R.layout.scratch_card_page_view_small:R.layout.scratch_card_page_view,this);
        container = findViewById(R.id.container_view);
        countdownView = findViewById(R.id.scratch_count_down_view);
        guideView = findViewById(R.id.guide_view);
        guideBgView = findViewById(R.id.guide_bg_view);
        guideContainer = findViewById(R.id.guide_view_container);
        bottomImage = findViewById(R.id.bottom_img);
        loadingView = findViewById(R.id.loading);
        // Until the guide has been shown once, its overlay stays invisible with a clickable
        // background view, and ShowGuideEvent makes both visible.
        if (!CacheStore.isScratchGuide()) {
            guideContainer.setVisibility(INVISIBLE);
            guideBgView.setVisibility(INVISIBLE);
            guideBgView.setClickable(true);
        }
        // Card width is 93.3% of screen width, e.g. 1080 px → (int) 1007.64 = 1007 px.
        cardSize = (int) (DensityUtils.getScreenWidth(getContext()) * 0.933f);
        refreshCards();
    }

    /**
     * Runs on every touch pass, so a scrolling parent can't take over a scratch gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //禁止父布局拦截touch事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    //刷新刮刮卡
    public void refreshCards() {
        // Adds min(cardNum, 3) cards, each inserted at index 1. view3 goes in first and ends up as
        // the last child, on top and scratch-enabled, with view2 and view1 beneath it. With 0
        // unrevealed cards nothing is added.
        int cardNum =ScratchCardManager.getInstance().countUnrevealed();
        if(cardNum==1){
            addCardAt(R.id.view3,4099,1);
        }else if(cardNum==2){
            addCardAt(R.id.view3,4099,1);
            addCardAt(R.id.view2,4098,1);
        }else if(cardNum>=3){
            addCardAt(R.id.view3,4099,1);
            addCardAt(R.id.view2,4098,1);
            addCardAt(R.id.view1,4097,1);
        }

        long nowTime = TimeManager.getInstance().getCurrentTimeMillis();
        long delay = ScratchTimeUtils.getWaitDuration();
        // The wait counts from the manager's used time. E.g. used at 1,000, wait 600,000, now
        // 400,000 gives 399,000 < 600,000, so the countdown shows.
        boolean progressFinished = nowTime - ScratchCardManager.getInstance().getUsedTime() >= delay;

        if (ScratchCardManager.getInstance().isAllRevealed()){//全部刮完
            if(!progressFinished) {
                //未到等待时间则显示倒计时
                startCountdown();
            }else {
                //已到等待时间则准备下一组卡片
                prepareNextCard();
            }
        }

        // The loading view and bottom image are shown only when a card is on top.
        // LoadingFinishEvent, posted by the card after it binds, hides the loading view again.
        View topCard = container.getChildAt(container.getChildCount()-1);
        if(topCard!=null&&topCard instanceof ScratchCardView){
            ((ScratchCardView)topCard).setScratchEnable(true);
            loadingView.setVisibility(VISIBLE);
            bottomImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Asks the manager for a new group, then either defers the rebuild while an old card is still
     * on top or rebuilds at once.
     */
    private void prepareNextCard() {
        ScratchCardManager.getInstance().refresh(true);
        View topCard = container.getChildAt(container.getChildCount()-1);
        if(topCard!=null&&topCard instanceof ScratchCardView){
            nextPending = true;
        } else{
            waitingNext = false;
            resetCards();
        }
        countdownView.setVisibility(INVISIBLE);
    }

    /**
     * Takes the manager's card at the current index and advances the index only when that card
     * exists, so a null card leaves the view empty and the index unchanged.
     */
    private void setCardData(ScratchCardView scratchCardView) {
        int currentIndex = ScratchCardManager.getInstance().getCurrentIndex();
        ScratchCard scratchCard = ScratchCardManager.getInstance().getCard(currentIndex);
        if (scratchCard != null) {
            scratchCardView.setScratchCard(scratchCard);
            ScratchCardManager.getInstance().advanceIndex();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes only while attached; onDetachedFromWindow undoes this.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering and disposing the three pending delays keeps showNextCard from running on a
     * detached page.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        RxUtils.disposeQuietly(scratchTask);
        RxUtils.disposeQuietly(guideTask);
        RxUtils.disposeQuietly(refreshTask);
    }

    @Subscribe
    public void onEvent(LoadingFinishEvent event) {//卡片绑定完成后，停止loading
        loadingView.setVisibility(GONE);
    }

    @Subscribe
    public void onEvent(ShowGuideEvent event) {//开始新手引导
        guideContainer.setVisibility(VISIBLE);
        guideBgView.setVisibility(VISIBLE);
        guideBgView.setClickable(true);
        CacheStore.setScratchGuide(true);//若已经打开新手引导则不再打开
        guideView.setVisibility(GONE);
        // The top card's item grid, taken from its drawing cache, becomes the guide backdrop on
        // white, and guideView plays its reveal over it.
        View topCard = container.getChildAt(container.getChildCount()-1);
        if(topCard!=null&&topCard instanceof ScratchCardView){
            guideBgView.setImageBitmap(((ScratchCardView)topCard).getRecyclerCache());
            guideBgView.setBackgroundColor(Color.WHITE);
        }
        guideView.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.img_home_card));
        guideView.startRevealAnimation(guideBgView,guideContainer);
    }

    @Subscribe
    public void onEvent(InitCardsEvent event){
        // The manager creates the first cards before three views are inserted in the same view3,
        // view2, view1 order as refreshCards, so view3 lands on top.
        ScratchCardManager.getInstance().initFirstCards();
        //添加新卡片
        addCardAt(R.id.view3,4099,1);
        addCardAt(R.id.view2,4098,1);
        addCardAt(R.id.view1,4097,1);
        countdownView.setVisibility(INVISIBLE);
    }

    /**
     * Advances after 500 ms. The disposable is kept in its own field so onDetachedFromWindow can
     * cancel a pending advance.
     */
    @Subscribe
    public void onEvent(NextCardEvent event){
        //显示下一张卡片
        refreshTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                showNextCard();
            }
        }, 500);
    }

    /**
     * Reached when the no-network dialog closes. The card advances the same way, but no reward is
     * credited on this path.
     */
    @Subscribe
    public void onEevent(NetworkDialogDismissEvent event){
        //显示下一张卡片
        guideTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                showNextCard();
            }
        }, 500);
    }

    @Subscribe
    public void onEvent(ResultHolder holder){
        // Credits first, then advances after 2000 ms when needsLongDelay holds for this result,
        // otherwise after 500 ms.
        creditReward(holder.getResult());
        //显示下一张卡片
        scratchTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                showNextCard();
            }
        }, ScratchTimeUtils.needsLongDelay(holder.getResult())?2000:500);
    }

    @Subscribe
    public void onEvent(RefreshLockEvent event){
        // The manager's group state changes before the top card rereads its lock flag. The cast
        // requires the last child to be a ScratchCardView.
        ScratchCardManager.getInstance().scratchGroup();
        ScratchCardView topCard = (ScratchCardView) container.getChildAt(container.getChildCount()-1);
        if(topCard!=null) topCard.updateLockState();
    }

    @Subscribe
    public void onEvent(UnlockRewardEvent event){//解锁视频看完
        // These three ad handlers only re-post events, so the work happens in the
        // RefreshLockEvent, NextCardEvent and InitCardsEvent handlers above.
        EventBus.getDefault().post(new RefreshLockEvent());
    }

    @Subscribe
    public void onEvent(SkipAdClosedEvent event){//跳过视频看完，跳过当前卡片
        EventBus.getDefault().post(new NextCardEvent());
    }

    @Subscribe
    public void onEvent(CountdownRewardEvent event){//等待页视频看完，发额外卡片
        EventBus.getDefault().post(new InitCardsEvent());
    }

    @Subscribe
    public void onEvent(ScratchCardEvent event){//首页首次奖励后，打开新手引导
        // The guide opens only once, because the ShowGuideEvent handler sets the stored flag.
        if (!CacheStore.isScratchGuide()) {
            EventBus.getDefault().post(new ShowGuideEvent());
        }
    }

    /**
     * Credits what a card paid: coins, then by type dollars (1), claw-machine clips (2) or knife
     * tickets (3). Type -1, a collect offer left untaken, pays its coins only. Coins and dollars go
     * through the host's title bar (home's LoadingActivity), which keeps the balances.
     */
    private void creditReward(CardResult result) {
        // Without a MoneyCallback host nothing is credited, neither coins nor items.
        if (result == null || !(getContext() instanceof MoneyCallback)) return;
        MoneyCallback host = (MoneyCallback) getContext();
        // The coin amount is truncated, e.g. 12.7 → 12, and credited for every type before the
        // type branch. At most one branch below runs.
        int coins = (int) result.getAwardCoin().getAmount();
        if (coins > 0) {
            host.onCoinsCollected(coins, "scratch_card");
        }
        if (result.getType() == 1 && result.getAwardDollar().getAmount() > 0) {
            host.onMoneyChanged(result.getAwardDollar().getAmount(), "scratch_card");
        } else if (result.getType() == 2 && result.getClip() != null) {
            LuckyGameCoins.setCount(LuckyGameCoins.getCount() + result.getClip().getCount());
        } else if (result.getType() == 3 && result.getRaffle() != null) {
            KnifeConfig.getInstance().addFreeCountAny(result.getRaffle().getCount());
        }
    }

    public void showNextCard(){
        // Manager corrections run before the stack is read. Cards are found by position: the last
        // child is the top card, and the one before it becomes scratchable.
        ScratchCardManager.getInstance().applyCorrection();
        ScratchCardManager.getInstance().resetNextCards();
        int size = container.getChildCount();
        ScratchCardView topCard = asScratchCard(container.getChildAt(size - 1));
        ScratchCardView nextCard = asScratchCard(container.getChildAt(size - 2));
        asScratchCard(container.getChildAt(size - 3));
        if(nextCard!=null) nextCard.setScratchEnable(true);
        // The removed card's id is handed to the replacement card. The old view is renamed to
        // remove_view first, so no two children share an id that the ConstraintSet connects by.
        // With no top card, the replacement gets R.id.invalid.
        int removedCardId = R.id.invalid;
        if(topCard!=null) {
            removedCardId = topCard.getId();
            topCard.setId(R.id.remove_view);
            topCard.getScratchCard().setRevealed(true);
            // The card stays a child until its 600 ms animation ends, while its revealed state is
            // persisted right away.
            animateRemove(topCard);
            ScratchCardManager.getInstance().persist();
        }

        // The progress stat is sent only when the manager's group count is 1.
        int count = ScratchCardManager.getInstance().getGroupCount();
        if(count==1){
            sendScratchStat();
        }

        // A deferred reset from prepareNextCard wins: the stack is rebuilt, and no placeholder,
        // timer or count update happens.
        if(nextPending) {
            nextPending = false;
            resetCards();
            return;
        }

        //刮20次之后记录时间
        if(ScratchCardManager.getInstance().countUnrevealed()==30){
            ScratchCardManager.getInstance().setUsedTime(TimeManager.getInstance().getCurrentTimeMillis());
            AppJobService.scheduleJob(4098, ScratchTimeUtils.getWaitDuration()+2000);
        }

        // When every card is revealed, the next group is either deferred to the end of the removal
        // animation or the countdown shows. Otherwise a replacement card goes beneath the stack
        // and the daily completion count rises.
        if (ScratchCardManager.getInstance().isAllRevealed()) {
            //到计时时间则创建新卡片
            long nowTime = TimeManager.getInstance().getCurrentTimeMillis();
            long delay = ScratchTimeUtils.getWaitDuration();
            boolean progressFinished = nowTime - ScratchCardManager.getInstance().getUsedTime() >= delay;
            if(progressFinished){
                //移除动画结束后准备下一组卡片
                waitingNext = true;
            } else {
                startCountdown();
            }
        }else{
            addPlaceholderCard(removedCardId);
            //加次数
            DailyCoinsConfig.getInstance().increaseCompleteCount(0);
        }

    }

    /**
     * Maps exact remaining counts 45, 40, 30, 20, 10 and 0 to event names. Any other count leaves
     * the name empty, and nothing is sent.
     */
    private void sendScratchStat() {
        int remainCount = ScratchCardManager.getInstance().countUnrevealed();
        String eventName = "";
        if(remainCount==45){
            eventName = "scratch_click_5";
        }else if(remainCount==40){
            eventName = "scratch_click_10";
        }else if(remainCount==30){
            eventName = "scratch_click_20";
        }else if(remainCount==20){
            eventName = "scratch_click_30";
        }else if(remainCount==10){
            eventName = "scratch_click_40";
        }else if(remainCount==0){
            eventName = "scratch_click_50";
        }

        if(!TextUtils.isEmpty(eventName)){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),eventName);
        }
    }

    /**
     * Two phases totalling 600 ms. First the card rotates 0–15° about its top-left corner for 300
     * ms. Then it slides left by its own width and down by 0.4 of that while fading out. E.g.
     * width 1007 ends at (−1007, 402.8).
     */
    private void animateRemove(final View removeView) {
        removeView.setPivotX(0);
        removeView.setPivotY(0);
        ValueAnimator degAnimator = ValueAnimator.ofFloat(0, 15);
        degAnimator.setDuration(300);
        degAnimator.addUpdateListener(animation -> removeView.setRotation((Float) animation.getAnimatedValue()));
        ValueAnimator transAnimator = ValueAnimator.ofFloat(0,-removeView.getWidth());
        transAnimator.setStartDelay(300);
        transAnimator.setDuration(300);
        transAnimator.setInterpolator(new AccelerateInterpolator());
        transAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            removeView.setTranslationX(scale);
            removeView.setTranslationY(Math.abs(scale)*0.4f);
        });
        transAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is removed only after the animation, so the prepareNextCard triggered
                // by waitingNext sees the stack without this card and can rebuild at once.
                ViewParent parent = removeView.getParent();
                if(parent!=null&&parent instanceof ViewGroup){
                    ((ViewGroup)parent).removeView(removeView);
                }
                if (waitingNext) {
                    prepareNextCard();
                }
            }
        });
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1,0);
        alphaAnim.addUpdateListener(animation -> removeView.setAlpha((Float) animation.getAnimatedValue()));
        alphaAnim.setStartDelay(300);
        alphaAnim.setDuration(300);
        degAnimator.start();
        transAnimator.start();
        alphaAnim.start();
    }

    //移除所有卡片，恢复初始状态
    private void resetCards() {
        // Views are collected first and removed afterwards, so removals don't shift indices under
        // the loop. The place_holder_view stays as the anchor every card is constrained to.
        List<View> childs = new ArrayList<>();
        for(int i = 0;i<container.getChildCount();i++){
            View view = container.getChildAt(i);
            if(view.getId()!=R.id.place_holder_view) {
                childs.add(view);
            }
        }
        for (View view : childs) {
            container.removeView(view);
        }
        addCardAt(R.id.view3,4099,1);
        addCardAt(R.id.view2,4098,1);
        addCardAt(R.id.view1,4097,1);
        bottomImage.setVisibility(VISIBLE);
    }

    private void startCountdown() {
        bottomImage.setVisibility(INVISIBLE);
        // The countdown gets the used time, the wait and the current time, and calls
        // prepareNextCard when it finishes. The bottom image stays hidden meanwhile.
        countdownView.startCountdown(
                ScratchCardManager.getInstance().getUsedTime(),
                ScratchTimeUtils.getWaitDuration(),
                TimeManager.getInstance().getCurrentTimeMillis(),
                () -> prepareNextCard());
        countdownView.setVisibility(VISIBLE);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"Scratch_card_waitingpage_show");
    }

    private ScratchCardView asScratchCard(View view) {
        return (view !=null&&view instanceof ScratchCardView)?(ScratchCardView) view:null;
    }

    private View addPlaceholderCard(int id){
        // Returns null without adding anything when the manager reports no remaining cards.
        if(!ScratchCardManager.getInstance().hasRemaining()){
            return null;
        }

        ScratchCardView scratchCardView = new ScratchCardView(getContext());
        scratchCardView.setId(id);
        int index = 1;
        // Index 1 puts the new card beneath all current cards, so it becomes the top card only
        // after the cards above it are removed.
        container.addView(scratchCardView,index);
        ConstraintSet set = new ConstraintSet();
        // 3 and 6 are ConstraintSet.TOP and START: each card's top and start align with the
        // placeholder's. Its size is cardSize × cardScale tall by cardSize wide.
        set.connect(scratchCardView.getId(),3, R.id.place_holder_view,3);
        set.connect(scratchCardView.getId(),6, R.id.place_holder_view,6);
        set.constrainHeight(scratchCardView.getId(),(int)(cardSize*cardScale));
        set.constrainWidth(scratchCardView.getId(), cardSize);
        set.applyTo(container);
        setCardData(scratchCardView);
        return scratchCardView;
    }

    private View addCardAt(int id,int cardIndex,int pos){
        ScratchCardView scratchCardView = new ScratchCardView(getContext());
        scratchCardView.setId(id);
        // With pos -1 the child index comes from slotForType; otherwise pos is used directly.
        int index = pos ==-1? slotForType(cardIndex):pos;
        container.addView(scratchCardView,index);
        ConstraintSet set = new ConstraintSet();
        set.connect(scratchCardView.getId(),3, R.id.place_holder_view,3);
        set.connect(scratchCardView.getId(),6, R.id.place_holder_view,6);
        set.constrainHeight(scratchCardView.getId(),(int)(cardSize*cardScale));
        set.constrainWidth(scratchCardView.getId(), cardSize);
        setCardData(scratchCardView);
        set.applyTo(container);

        // Only the 4099 card is made scratchable at insert. The others stay blocked until
        // showNextCard enables them.
        if(cardIndex==4099) {
            scratchCardView.setScratchEnable(true);
        }
        return scratchCardView;
    }

    /**
     * Maps 4097, 4098 and 4099 to 1, 2 and 3; anything else falls back to 1.
     */
    private int slotForType(int cardIndex){
        if(cardIndex==4097){
            return 1;
        }else if(cardIndex==4098){
            return 2;
        }else if(cardIndex==4099){
            return 3;
        }
        return 1;
    }
}
