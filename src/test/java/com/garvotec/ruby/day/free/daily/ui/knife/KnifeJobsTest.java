/*
 * Plays the knife game hosted by GameHost in a CommonRewardActivity, reaching the prepare panel
 * and the game views through the fragment's data binding. setUp clears KnifeConfig before each
 * test so open() shows a fresh state, and tearDown closes the host. throwKnife times each tap by
 * polling the wheel's rotation against the angles of the stuck knives, and pauses the fragment's
 * private rotationAnimator, reached by reflection, so the wheel holds still while a knife flies.
 * The tests cover a first run with its tutorial, five levels and settlement; a revival by ad after
 * a hit; and a video refill when tickets run out.
 */
package com.garvotec.ruby.day.free.daily.ui.knife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.databinding.KnifeContainerBinding;
import com.garvotec.ruby.day.free.daily.databinding.KnifeGameBinding;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.GameHost;
import com.garvotec.ruby.day.free.daily.ui.main.CommonRewardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class KnifeJobsTest {
    /**
     * These three fields are set by open() and stay null until it runs.
     */
    private CommonRewardActivity host;
    private KnifeContainerBinding binding;
    private KnifeFragment fragment;

    @After
    public void tearDown() {
        GameHost.close();
    }

    @Before
    public void setUp() {
        KnifeConfig.getInstance().clear();
    }

    private void open() {
        host = GameHost.open(KnifeFragment.class);
        fragment = GameHost.game(host);
        // getBinding on the fragment's root view returns the KnifeContainerBinding inflated for
        // it, which holds both the prepare panel and the game views.
        binding = DataBindingUtil.getBinding(fragment.getView());
    }

    @Test
    public void firstPlayShowsTheTutorialThenFiveLevelsPayCoinsAndCash() throws Exception {
        open();
        // A cleared config shows three tickets.
        assertEquals("3", binding.knifePrepareBinding.tvTicketCount.getText().toString());
        binding.knifePrepareBinding.btnPlay.performClick();
        // The tutorial appears because this first test never marks the guide done; the revival
        // test skips it with setFirstGuideDone.
        idle(100);
        TutorialDialog tutorial = dialog(TutorialDialog.class);
        tutorial.getView().performClick();
        idle(100);
        assertNull(dialog(TutorialDialog.class));
        assertEquals(View.VISIBLE, game().getRoot().getVisibility());
        // Starting a game spends one ticket, 3 to 2.
        assertEquals(2, KnifeConfig.getInstance().getFreeCountAny());

        boolean bonusHit = false;
        // The run ends when the settlement dialog appears; the 60-throw bound stops the loop if it
        // never does.
        for (int i = 0; i < 60 && dialog(KnifeRewardDialog.class) == null; i++) {
            boolean bonus = game().ivBonus.getVisibility() == View.VISIBLE;
            throwKnife(false, bonus);
            // A bonus counts only when it was showing before the throw and bonusCollected is
            // visible after it.
            bonusHit |= bonus && game().bonusCollected.getVisibility() == View.VISIBLE;
            // A hidden wheel means the level was just cleared.
            if (game().ivWheel.getVisibility() != View.VISIBLE) {
                idle(1300); // the level-clear animation, then the next level
            }
        }
        KnifeRewardDialog settlement = dialog(KnifeRewardDialog.class);
        assertEquals(host.getString(R.string.knife_level, 5), game().tvLevel.getText().toString());
        // five levels at a balance under 500,000 coins: 1400 + 2600 + 3400 + 5600 + 7000
        assertEquals(20000, settlement.getCoins());
        // Money is paid exactly when a bonus was collected during the run.
        assertEquals(bonusHit, settlement.getMoney() > 0);
        settlement.getView().findViewById(R.id.view_bg).performClick();
        idle(4000);
        // The balance equals the settlement, so coins started at zero here, and the tapped
        // background has paid both coins and money.
        assertEquals(20000, CacheStore.getCurrentCoinValue());
        assertEquals(settlement.getMoney(), CacheStore.getCurrentMoneyValue(), 0.0001f);
        assertEquals(View.VISIBLE, binding.knifePrepareBinding.getRoot().getVisibility());
        // Collecting the settlement leaves the ticket count at 2.
        assertEquals("2", binding.knifePrepareBinding.tvTicketCount.getText().toString());
    }

    @Test
    public void hittingAStuckKnifeOffersARevivalByVideoElseTheRunEnds() throws Exception {
        KnifeConfig.getInstance().setFirstGuideDone();
        open();
        binding.knifePrepareBinding.btnPlay.performClick();
        idle(100);
        // One clean throw and then a throw onto that same knife makes the hit; the 500 ms idle
        // lets the revival dialog appear.
        throwKnife(false, false);
        throwKnife(true, false);
        idle(500);
        AdDialog revive = dialog(AdDialog.class);
        // view_bg is the choice to revive.
        revive.getView().findViewById(R.id.view_bg).performClick();
        idle(500);
        assertNull(dialog(AdDialog.class));
        assertTrue(revive.isReviveChosen());
        // the same level again, its knives refilled
        assertEquals(host.getString(R.string.knife_level, 1), game().tvLevel.getText().toString());
        KnifeAdapter knives = (KnifeAdapter) game().rvKnives.getAdapter();
        for (int i = 0; i < knives.getItemCount(); i++) {
            // Every knife in the bar is unused again after the revival.
            assertFalse(knives.getItem(i).used);
        }

        throwKnife(false, false);
        throwKnife(true, false);
        idle(500);
        // view_bottom turns down the revival: the prepare panel returns with no settlement and no
        // coins paid.
        dialog(AdDialog.class).getView().findViewById(R.id.view_bottom).performClick();
        idle(500);
        assertEquals(View.VISIBLE, binding.knifePrepareBinding.getRoot().getVisibility());
        assertNull(dialog(KnifeRewardDialog.class));
        assertEquals(0, CacheStore.getCurrentCoinValue());
    }

    @Test
    public void withoutTicketsAVideoGivesThreeForAFreeChance() {
        KnifeConfig.getInstance().setFreeCountAny(0);
        open();
        // With no tickets, the free hint is shown.
        assertEquals(View.VISIBLE, binding.knifePrepareBinding.freeHint.getVisibility());
        binding.knifePrepareBinding.btnPlay.performClick();
        idle(500);
        // Pressing Play with no tickets plays a video that grants three tickets; afterwards
        // getFreeChance reads 2 and the hint is gone.
        assertEquals(3, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(2, KnifeConfig.getInstance().getFreeChance());
        assertEquals("3", binding.knifePrepareBinding.tvTicketCount.getText().toString());
        assertEquals(View.GONE, binding.knifePrepareBinding.freeHint.getVisibility());
    }

    private KnifeGameBinding game() {
        return binding.knifeGameBinding;
    }

    /**
     * Taps when the wheel is turned so the knife lands clear of every stuck knife (on the bonus too,
     * if asked), or, with hit, on a stuck knife, and holds the wheel there while the knife flies.
     */
    private void throwKnife(boolean hit, boolean onBonus) throws Exception {
        FrameLayout wheel = game().wheelLayout;
        Field turn = KnifeFragment.class.getDeclaredField("rotationAnimator");
        turn.setAccessible(true);
        // Up to 1000 frames of 16 ms, roughly 16 seconds of wheel time, are spent waiting for a
        // usable angle.
        for (int i = 0; i < 1000; i++) {
            idle(16);
            float now = wheel.getRotation();
            // Starting at 360 makes an empty wheel count as clear at every angle.
            float nearest = 360;
            for (int c = 0; c < wheel.getChildCount(); c++) {
                View child = wheel.getChildAt(c);
                // Every child other than the wheel image and the bonus is a stuck knife.
                if (child != game().ivWheel && child != game().ivBonus) {
                    // The wheel's rotation plus the knife's own rotation is where the knife now
                    // points; wrap maps it to -180..180, and its absolute value is the distance
                    // from 0°, the spot this method aims a throw at.
                    nearest = Math.min(nearest, Math.abs(wrap(now + child.getRotation())));
                }
            }
            // The bonus is aimed for when the wheel is near 180°. now % 360 can be negative, and
            // the outer abs handles that: now = -182 gives |182 - 180| = 2 < 5.
            boolean onTarget = !onBonus || Math.abs(Math.abs(now % 360) - 180) < 5;
            // A hit needs a knife within 3° of 0°. A clean throw needs every knife more than 15°
            // away and, when asked, the bonus on target.
            if (hit ? nearest < 3 : nearest > 15 && onTarget) {
                ValueAnimator turning = (ValueAnimator) turn.get(fragment);
                // A knife that sticks adds a child to the wheel, so this count tells when the
                // throw has landed.
                int stuck = wheel.getChildCount();
                game().getRoot().performClick();
                // held until the knife sticks or, on a stuck knife, the wheel stops
                for (int f = 0; f < 60 && wheel.getChildCount() == stuck && turning.isRunning(); f++) {
                    turning.pause();
                    idle(16);
                }
                // The extra 300 ms lets the landing or the failure play out before the caller
                // checks the views.
                idle(300);
                return;
            }
        }
        fail("the wheel never turned to a place to throw at");
    }

    private static float wrap(float degrees) {
        // The double modulo handles negative input: wrap(-190) is (-190 + 360) % 360 = 170, and
        // wrap(350) is 350 - 360 = -10.
        float d = ((degrees % 360) + 360) % 360;
        return d > 180 ? d - 360 : d;
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        return GameHost.dialog(host, type);
    }

    private static void idle(long millis) {
        GameHost.idle(millis);
    }
}
