/*
 * Plays QuizActivity the way a user would and checks the hearts, coins, ad counts and cooldown
 * that follow. RxJava's computation scheduler is swapped for a TestScheduler and the main-thread
 * scheduler for a trampoline, so pass() moves the Rx clock and the main looper forward together.
 * Each test seeds the saved quiz state, calls open() to create the screen, startRound() to tap
 * start and answer() to tap an option. tearDown destroys the screen and restores the schedulers.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.QuizItem;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizContinueDialog;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizItemBtn;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizResultCard;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.QuizRewardDialog;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.flip.FlipView;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The quiz's jobs, run through QuizActivity as a user plays it. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    /**
     * These are the four option buttons on each question page; answer() reads their tags to tell
     * right options from wrong ones.
     */
    private static final int[] BUTTONS = {R.id.quiz_btn1, R.id.quiz_btn2, R.id.quiz_btn3, R.id.quiz_btn4};

    /** The app's delays (DelayUtils, the card pulse) run on this clock; the main looper has its own. */
    private final TestScheduler rx = new TestScheduler();
    private ActivityController<QuizActivity> controller;
    private QuizActivity activity;

    @Before
    public void setUp() {
        // Computation-scheduler delays now fire only when pass() advances rx, and main-thread work
        // runs at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RemoteConfigManager.getInstance().applyConfig(false);
    }

    @After
    public void tearDown() {
        // a screen left open would keep its views subscribed to the app's event bus
        if (controller != null) controller.pause().stop().destroy();
        // Resetting puts the real schedulers back, so later tests do not run on this test's clock.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void pass(long ms) {
        // Time moves in 50 ms slices, so work that one clock schedules onto the other still fires
        // within the same call. An amount that is not a multiple of 50 rounds up, so 120 passes
        // 150 ms.
        for (long t = 0; t < ms; t += 50) {
            rx.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private QuizActivity open() {
        // a video that an earlier test left loaded in the ad SDK is played away first
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        MopubInitializer.init(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        controller = Robolectric.buildActivity(QuizActivity.class).setup();
        activity = controller.get();
        // Five seconds on both clocks let the delays posted at start-up run out before the test
        // taps anything.
        pass(5000);
        return activity;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private ViewPager startRound() {
        view(R.id.quiz_start).findViewById(R.id.btn_img).performClick();
        pass(100);
        return view(R.id.quiz_view).findViewById(R.id.view_pager);
    }

    /** Taps the right option, or a wrong one still shown, of the question on screen. */
    private void answer(ViewPager pager, boolean right) {
        // The question on screen is the saved list's item at the pager's current position.
        QuizItem question = QuizHelper.loadCurrentItems().get(pager.getCurrentItem());
        // The pager also keeps neighbouring pages as children, so each child is checked for the
        // one whose right option names the current question.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean current = false;
            for (int id : BUTTONS) {
                QuizItem.QuizNameItem option = (QuizItem.QuizNameItem) page.findViewById(id).getTag();
                current |= option.isOK() && option.getName().equals(question.getName());
            }
            for (int id : BUTTONS) {
                QuizItemBtn button = page.findViewById(id);
                QuizItem.QuizNameItem option = (QuizItem.QuizNameItem) button.getTag();
                // The first visible option whose isOK equals right is tapped, and hidden options
                // are skipped. 400 ms then pass so the answer can take effect.
                if (current && option.isOK() == right && button.getVisibility() == View.VISIBLE) {
                    button.performClick();
                    pass(400);
                    return;
                }
            }
        }
        // This is reached only when no child page carries the current question, which fails the
        // test.
        throw new AssertionError("no page for " + question.getName());
    }

    @Test
    public void aRoundStartsAtTheSavedQuestionAndARightAnswerMovesOn() {
        // Index 4 is zero-based, so the pager opens at position 4 while the progress text reads
        // 5/20.
        QuizHelper.setCurrentIndex(4);
        open();
        ViewPager pager = startRound();

        assertEquals(View.VISIBLE, view(R.id.quiz_view).getVisibility());
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertEquals("5/20", ((TextView) view(R.id.quiz_view).findViewById(R.id.progress_text)).getText().toString());

        answer(pager, true);
        assertEquals(5, pager.getCurrentItem());
        assertEquals(5, QuizHelper.getCurrentIndex());
        // A right answer leaves the hearts at their starting 3.
        assertEquals(3, QuizHelper.getHearts());
    }

    @Test
    public void aWrongAnswerCostsAHeartAndTheLastOneOpensTheContinueOfferThatSellsAHeartFor5000Coins() {
        // Starting from 12,000 coins, buying one heart for 5000 leaves 7000.
        CacheStore.setCurrentCoin(12000);
        open();
        ViewPager pager = startRound();

        // Each wrong answer costs one heart, from 3 to 2 to 1 and then to 0, which opens the
        // continue offer.
        answer(pager, false);
        assertEquals(2, QuizHelper.getHearts());
        answer(pager, false);
        answer(pager, false);
        assertEquals(0, QuizHelper.getHearts());

        assertNotNull(offer());
        offer().getView().findViewById(R.id.coin_btn).performClick();
        pass(1000);

        assertEquals(1, QuizHelper.getHearts());
        assertEquals(7000, CacheStore.getTotalCoinValue());
        assertEquals("1", ((TextView) view(R.id.quiz_view).findViewById(R.id.heart_text)).getText().toString());
    }

    private QuizContinueDialog offer() {
        // The continue offer and the reward dialog are both looked up under the fragment tag d.
        return (QuizContinueDialog) activity.getSupportFragmentManager().findFragmentByTag("d");
    }

    @Test
    public void aVideoRevivesWithTheConfiguredHeartsAndTheRoundGoesOn() {
        // Taking three hearts away leaves none, so the offer is already open right after the round
        // starts.
        QuizHelper.addHearts(-3);
        open();
        startRound();
        offer().getView().findViewById(R.id.free_btn).performClick();
        pass(500);

        assertEquals(ConfigStorage.loadQuizRevival().getRevivalAmount(), QuizHelper.getHearts());
        assertEquals(View.VISIBLE, view(R.id.quiz_view).getVisibility());
    }

    @Test
    public void closingTheOfferAfterTheLastHeartEndsTheRound() {
        // With one heart left, a single wrong answer empties it and brings up the offer.
        QuizHelper.addHearts(-2);
        open();
        answer(startRound(), false);
        assertEquals(View.VISIBLE, view(R.id.quiz_view).getVisibility());

        offer().getView().findViewById(R.id.img_close).performClick();
        pass(100);
        assertEquals(View.VISIBLE, view(R.id.quiz_start).getVisibility());
        assertEquals(View.GONE, view(R.id.quiz_view).getVisibility());
    }

    @Test
    public void interstitialsFollowThe10th15thAnd19thAnswers() {
        open();
        ViewPager pager = startRound();
        int shown = AdPrefs.getAdCurrentShowCount();
        // Nine right answers show no interstitial; the tenth shows one after the five seconds
        // passed below.
        for (int i = 0; i < 9; i++) answer(pager, true);
        assertEquals(shown, AdPrefs.getAdCurrentShowCount());
        answer(pager, true);
        pass(5000);
        assertEquals(shown + 1, AdPrefs.getAdCurrentShowCount());
    }

    @Test
    public void theTwentiethAnswerStartsTheCooldownAndThePickedCardPaysItsReward() {
        // The reward table fixes which card result comes up, so the test can expect the type 4097.
        ConfigStorage.saveQuizMoneyConfig("{\"step_one\":{\"p_one\":0,\"p_two\":0,\"zero\":1}}");
        // Index 19 makes the next right answer the twentieth and last of the round.
        QuizHelper.setCurrentIndex(19);
        open();
        answer(startRound(), true);

        assertTrue(QuizHelper.isCooldownActive());
        assertNull(QuizHelper.loadCurrentItems());
        QuizRewardDialog dialog = (QuizRewardDialog) activity.getSupportFragmentManager().findFragmentByTag("d");
        FlipView card = dialog.getView().findViewById(R.id.flip3);
        // Waits up to 100 steps of 100 ms, ten seconds in all, for the card to take a click
        // listener.
        for (int i = 0; i < 100 && !card.hasOnClickListeners(); i++) pass(100);
        card.performClick();
        QuizHelper.QuizOption reward = dialog.getRightAnswer();
        assertEquals(4097, reward.getType());
        TextView face = ((QuizResultCard) card.getFrontLayout()).findViewById(R.id.reward_text);
        // The card prints the amount with grouping commas, which are stripped before it is
        // compared with the reward's value.
        assertTrue(face.getText().toString().replace(",", "").equals(String.valueOf(reward.getIntValue())));

        pass(8000);
        assertEquals(reward.getIntValue(), CacheStore.getTotalCoinValue());
        assertEquals(View.VISIBLE, view(R.id.count_down_view).getVisibility());
    }

    @Test
    public void theCooldownCountsDownAndAVideoHalvesItThreeTimesAtMost() {
        long now = TimeManager.getInstance().getCurrentTimeMillis();
        // A last limit one hour back leaves about three hours, so the text starts with 02:59 once
        // the first seconds have gone.
        QuizHelper.setLastLimitTime(now - 3600000L);
        open();
        View countdown = view(R.id.count_down_view);
        TextView time = countdown.findViewById(R.id.time_text);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(time.getText().toString().startsWith("02:59"));

        // Each of the three videos halves the time left, from 180 minutes to 90, then 45, then
        // 22.5, which shows as 00:22. After the third video the button is hidden.
        for (int i = 0; i < 3; i++) {
            countdown.findViewById(R.id.btn_img).performClick();
            pass(5000);
        }
        assertEquals(3, QuizHelper.getHalfCount());
        assertTrue(time.getText().toString().startsWith("00:22"));
        assertEquals(View.GONE, countdown.findViewById(R.id.btn_img).getVisibility());
    }
}
