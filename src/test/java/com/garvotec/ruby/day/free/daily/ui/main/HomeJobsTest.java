/*
 * Drives home end to end under Robolectric against one StandInServer started for the whole class,
 * with AppsFlyerLib.nonOrganic held true until the class ends. Before each case, openHome drops
 * the EventBus default instance and MoPub's loaded videos, clears the session and cached API
 * clients through LauncherJobsTest.pointAtServer, and sets a random advertising id. It then
 * launches, logs in as guest, collects the first gift and waits until 100000 coins show both in
 * CacheStore and in the title bar. Cases press home's entries and dialogs and check CacheStore
 * totals, configs, started intents and notifications. The helpers claimedDays, spinUntil, opened
 * and call plant daily records, pump the looper in step with real time, read the next started
 * screen, and reach the server from outside the app.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import static com.garvotec.ruby.day.free.daily.ui.main.LauncherJobsTest.dialog;
import static com.garvotec.ruby.day.free.daily.ui.main.LauncherJobsTest.homeShows;
import static com.garvotec.ruby.day.free.daily.ui.main.LauncherJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.ui.exchange.dialog.CashRemindDialog;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.MiniRewardDialog;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.claim.ClaimNineGridDialog;
import com.garvotec.ruby.day.free.daily.ui.claim.DailyRewardDialog;
import com.garvotec.ruby.day.free.daily.ui.claim.MissedRewardDialog;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeActivity;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeCoreActivity;
import com.garvotec.ruby.day.free.daily.ui.goldeneggs.GoldenEggsActivity;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeFragment;
import com.garvotec.ruby.day.free.daily.ui.quiz.QuizActivity;
import com.garvotec.ruby.day.free.daily.ui.tiger.TigerFragment;
import com.garvotec.ruby.day.free.daily.ui.turntable.TurntableFragment;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home after a guest login on an install that came from an ad, so the cash entries are open. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * One instance for the class. Cases set its fields (latestVersion, reviewSeconds), and later
     * cases see whatever value is left there.
     */
    static StandInServer server;
    /**
     * The launcher's controller is kept so a case can pause, stop and destroy this first launch
     * before it launches the app again.
     */
    org.robolectric.android.controller.ActivityController<LoadingActivity> screen;
    LoadingActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // This is a static flag, so it is set before any launch in the class and every case starts
        // as an install from an ad. stopServer puts it back because other test classes in the same
        // JVM read it too.
        AppsFlyerLib.nonOrganic = true;
        // Port 0 lets the system pick a free port. serve also writes the app.site.url and
        // app.time.servers properties, which call below reads back.
        server = LauncherJobsTest.serve(0);
    }

    @AfterClass
    public static void stopServer() {
        // This is reset before other classes run, since they expect an organic install.
        AppsFlyerLib.nonOrganic = false;
        server.stop();
    }

    /** A new install (its own ad id, so a new guest account): launcher, guest login, home; the first gift is collected. */
    @Before
    public void openHome() throws Exception {
        // a new process's event bus and ad SDK: the last case's screens, never destroyed, stay on the
        // old bus, and its loaded videos would answer its own ads
        org.robolectric.util.ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        org.robolectric.util.ReflectionHelpers.<java.util.Set<?>>getStaticField(
                com.mopub.mobileads.MoPubRewardedVideos.class, "loaded").clear();
        // This is LauncherJobsTest's per-case reset, called by hand. It empties the cookies and
        // drops the cached API clients, so the next request builds them against this class's
        // server.
        new LauncherJobsTest().pointAtServer();
        CacheStore.setUserAdvertisingId(java.util.UUID.randomUUID().toString());
        // launch builds LoadingActivity from the package's launch intent, and setup runs create,
        // start and resume.
        screen = LauncherJobsTest.launch();
        activity = screen.get();
        // The login panel appears only after the start-up checks against the server have finished,
        // so this waits on the looper and real time.
        waitFor(() -> LauncherJobsTest.loginPanel(activity) != null);
        activity.findViewById(R.id.btn_guest).performClick();
        waitFor(() -> homeShows(activity));
        // The first gift dialog opens on top of home after the guest login. Clicking win_btn_img
        // collects it.
        waitFor(() -> dialog(activity, FirstGiftDialog.class) != null);
        dialog(activity, FirstGiftDialog.class).getView().findViewById(R.id.win_btn_img).performClick();
        // Both the stored total and the title bar's text must reach 100000, so every case starts
        // from a known balance. formatThousands gives the text form of that number that the bar is
        // compared with.
        waitFor(() -> CacheStore.getTotalCoinValue() == 100000 && coinsShown().equals(MoneyFormatUtils.formatThousands(100000)));
    }

    /**
     * This returns the coin total as the title bar shows it, which can lag behind CacheStore until
     * the looper runs.
     */
    String coinsShown() {
        return ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString();
    }

    @Test
    public void theFirstGiftAlsoGivesThreeFreeSpinsAndKnifeTickets() {
        // Each count is 3 once the first gift is collected, and no other free spin or ticket has
        // been granted in openHome.
        assertEquals(3, TurntableConfig.getInstance().getFreeCountAny());
        assertEquals(3, KnifeConfig.getInstance().getFreeCountAny());
    }

    @Test
    public void theDailyClaimPaysDayOneAndTheDrawPaysThePrizeItStopsOn() throws Exception {
        // daily_claim_count_down opens today's claim. With no earlier records this is day one of
        // the streak.
        activity.findViewById(R.id.daily_claim_count_down).performClick();
        waitFor(() -> dialog(activity, DailyRewardDialog.class) != null);
        dialog(activity, DailyRewardDialog.class).getView().findViewById(R.id.action).performClick();
        // 101250 is the 100000 from the first gift plus 1250 for day one, and it stays the base
        // that the draw's prize is measured from.
        waitFor(() -> CacheStore.getTotalCoinValue() == 101250);

        // Once the day is paid, the nine-grid draw opens by itself.
        waitFor(() -> dialog(activity, ClaimNineGridDialog.class) != null);
        RecyclerView grid = dialog(activity, ClaimNineGridDialog.class).getView().findViewById(R.id.recycler);
        // the spin's steps come from its own thread, which sleeps in real time and takes one step more
        // after the stop; the looper's clock never runs ahead of real time, as on a phone (frames wait
        // for the clock rather than move it)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Child 4 is the middle of the nine cells (0 to 8), and clicking it starts the spin.
        grid.getChildAt(4).performClick();
        // The money total is taken before the spin so a cash prize can be told apart from a coin
        // prize.
        float money = CacheStore.getTotalMoneyValue();
        // A one-element array lets the lambda below write the result, since a local it captures
        // must be effectively final.
        String[] stoppedOn = new String[1];
        spinUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A selected cell counts only once the dialog has closed, so the label read is the
                // cell the spin stopped on and not one it passed.
                if (grid.getChildAt(i).isSelected() && dialog(activity, ClaimNineGridDialog.class) == null) {
                    stoppedOn[0] = ((TextView) grid.getChildAt(i).findViewById(R.id.tv_reward)).getText().toString();
                }
            }
            // The spin is done when the stopped cell is known and either the coin total or the
            // money total has moved. The prize may be paid in either.
            return stoppedOn[0] != null && (CacheStore.getTotalCoinValue() != 101250 || CacheStore.getTotalMoneyValue() != money);
        });
        // These are the coins paid beyond the 101250 base. Zero means the prize was cash.
        int coins = CacheStore.getTotalCoinValue() - 101250;
        // The payment is rendered the way a cell's label is, so the two texts can be compared. For
        // example, 500 coins becomes formatThousands(500). With no coins, the money gained goes
        // through formatDollarAmount.
        String paid = coins != 0 ? MoneyFormatUtils.formatThousands(coins)
                : MoneyFormatUtils.formatDollarAmount(CacheStore.getTotalMoneyValue() - money);
        assertEquals(stoppedOn[0], paid);
    }

    /** Claimed days whose last one started the given number of days before today. */
    static void claimedDays(int days, int daysAgo) {
        // The day start comes from TimeManager's clock rather than the system clock, so the
        // records line up with the days the app counts.
        long today = com.garvotec.ruby.day.free.daily.utils.DateUtils.getDayStart(
                com.garvotec.ruby.day.free.daily.TimeManager.getInstance().getCurrentTimeMillis()).getTime();
        java.util.ArrayList<com.garvotec.ruby.day.free.daily.model.DailyRecord> records = new java.util.ArrayList<>();
        // Records are added oldest first. The loop runs i from days-1 down to 0, and each record
        // starts (daysAgo+i) days before today. For example, claimedDays(6, 1) gives days 6
        // through 1 before today, and claimedDays(1, 2) gives one claim two days ago.
        for (int i = days - 1; i >= 0; i--) {
            records.add(new com.garvotec.ruby.day.free.daily.model.DailyRecord(today - (daysAgo + i) * 86400000L, 1000, false));
        }
        // This replaces whatever daily data openHome left, so the claim that follows reads only
        // these records.
        CacheStore.saveDailyRewardData(records);
    }

    @Test
    public void aBrokenStreakKeptByTheVideoPaysTheNextDay() throws Exception {
        // The last claim was two days ago, so yesterday is missed. The claim opens the
        // missed-reward dialog before the daily one.
        claimedDays(1, 2);
        activity.findViewById(R.id.daily_claim_count_down).performClick();
        waitFor(() -> dialog(activity, MissedRewardDialog.class) != null);
        // This action in the missed dialog keeps the streak, and the daily dialog follows it.
        dialog(activity, MissedRewardDialog.class).getView().findViewById(R.id.action).performClick();
        waitFor(() -> dialog(activity, DailyRewardDialog.class) != null);
        dialog(activity, DailyRewardDialog.class).getView().findViewById(R.id.action).performClick();
        // Any rise over the 100000 from the gift shows that the day was paid.
        waitFor(() -> CacheStore.getTotalCoinValue() > 100000);
        // There are two records: the planted one and today's claim.
        assertEquals(2, CacheStore.getDailyRewardData().size());
    }

    @Test
    public void theSeventhDayGivesFreeSpinsFreeSlotTurnsAndLuckyCoins() throws Exception {
        // Six claimed days ending yesterday make today's claim the seventh.
        claimedDays(6, 1);
        // The counts are read before the claim so the checks below compare gains and not absolute
        // values.
        int lucky = com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins.getCoins();
        int slot = com.garvotec.ruby.day.free.daily.model.TigerConfig.getInstance().getCompletelyFreeCount();
        activity.findViewById(R.id.daily_claim_count_down).performClick();
        waitFor(() -> dialog(activity, DailyRewardDialog.class) != null);
        dialog(activity, DailyRewardDialog.class).getView().findViewById(R.id.action).performClick();
        // 6 is the 3 spins from the first gift plus 3 from day seven. The checks run right after
        // the click, without waiting.
        assertEquals(6, TurntableConfig.getInstance().getFreeCountAny());
        assertEquals(slot + 3, com.garvotec.ruby.day.free.daily.model.TigerConfig.getInstance().getCompletelyFreeCount());
        assertEquals(lucky + 10, com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins.getCoins());
        // The nine-grid draw still follows the seventh day.
        waitFor(() -> dialog(activity, ClaimNineGridDialog.class) != null);
    }

    /**
     * Each round moves the looper's clock 5 ms and then sleeps 5 ms of real time, so posted work
     * never runs ahead of threads that sleep in real time. After 20000 rounds, about 100 s of
     * sleep, assertTrue fails the case.
     */
    static void spinUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 20000 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * This clicks the view and returns the class name of the screen it started. When the intent
     * carries FRAGMENT_OPEN, it names the fragment class rather than its host activity.
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call reads a new
     * start. A click that starts nothing gives null and fails here.
     */
    String opened(int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.hasExtra("FRAGMENT_OPEN") ? ((Class<?>) started.getSerializableExtra("FRAGMENT_OPEN")).getName()
                : started.getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        assertEquals(TurntableFragment.class.getName(), opened(R.id.lucky_spin));
        assertEquals(KnifeFragment.class.getName(), opened(R.id.knife_parent));
        assertEquals(GoldenEggsActivity.class.getName(), opened(R.id.lucky_eggs_parent));
        assertEquals(QuizActivity.class.getName(), opened(R.id.quiz));
        // The slot screen is opened by this bus event and not by a view. The next line reads the
        // started intent right after the post.
        EventBus.getDefault().post("EVENT_NOTIFY_SLOT");
        assertEquals(TigerFragment.class.getName(),
                ((Class<?>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("FRAGMENT_OPEN")).getName());
        // the title bar: cash and coins open the exchange (the shield check passed), the avatar the personal centre
        assertTrue(CacheStore.isServerShielded());
        // Both cl_cash and cl_rewards lead to the same exchange screen.
        assertEquals(ExchangeActivity.class.getName(), opened(R.id.cl_cash));
        assertEquals(ExchangeActivity.class.getName(), opened(R.id.cl_rewards));
        assertEquals(ExchangeCoreActivity.class.getName(), opened(R.id.iv_profile));
    }

    @Test
    public void settingsFromThePersonalCentreOpenPagesMailUpdateVersionAndLogOutToTheLoginPanel() throws Exception {
        // Robolectric does not start the activities an app asks for. Each screen is built by hand
        // from the intent the previous one started.
        activity.findViewById(R.id.iv_profile).performClick();
        ExchangeCoreActivity centre = Robolectric.buildActivity(ExchangeCoreActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        centre.findViewById(R.id.rv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_terms_of_service).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_feedback).performClick();
        // Feedback starts a mailto intent and not a screen of the app.
        assertEquals("mailto", shadowOf(settings).getNextStartedActivity().getData().getScheme());
        assertTrue(((TextView) settings.findViewById(R.id.tv_version)).getText().toString().contains("1.0"));
        settings.findViewById(R.id.cl_update).performClick();
        // With the server's latestVersion as it is, the update check ends in the setting_latest
        // toast.
        waitFor(() -> settings.getString(R.string.setting_latest).equals(ShadowToast.getTextOfLatestToast()));
        // A higher latestVersion makes the next check show UpdateDialog. It is put back to 1
        // afterwards for the cases that follow.
        server.latestVersion = 2;
        settings.findViewById(R.id.cl_update).performClick();
        waitFor(() -> dialog(settings, com.garvotec.ruby.day.free.daily.base.common.update.UpdateDialog.class) != null);
        server.latestVersion = 1;

        settings.findViewById(R.id.tv_logout).performClick();
        // Logout clears the login at once, before any looper work.
        assertFalse(AuthManager.getInstance().isLoggedIn());
        // Logout starts the launcher. Built from that intent, with no session left, it ends on the
        // login panel.
        LoadingActivity launcher = Robolectric.buildActivity(LoadingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> LauncherJobsTest.loginPanel(launcher) != null);
    }

    /** A call to the stand-in server from outside the app (a friend's phone, the user's partner app). */
    static String call(String method, String path, String cookie, String json) throws Exception {
        // The base address is the app.site.url that serve wrote.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.site.url") + path).openConnection();
        c.setRequestMethod(method);
        // Output is enabled for every method, so each call sends a body.
        c.setDoOutput(true);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        // The body is written on every call, so json is never null. Calls with nothing to say pass
        // "{}".
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Opening the input stream sends the request. HttpURLConnection throws an IOException here
        // on an error status, which fails the case.
        c.getInputStream().close();
        String session = c.getHeaderField("Set-Cookie");
        // Only the name=value part before the first ";" is kept, for use as a Cookie header. For
        // example, "sid=x; Path=/" gives "sid=x". With no Set-Cookie header the result is null.
        return session == null ? null : session.split(";")[0];
    }

    @Test
    public void theNextHomeShowsTheServersPopUpsAndTheInviteRewardPaysCash() throws Exception {
        // This user's session, so the calls below act as the app's own account.
        String me = UserStorage.getCookies();
        server.reviewSeconds = 0;
        call("POST", "/lw/share/cash/open", me, "{}");
        // The friend signs in as a separate user and keeps its own session.
        String friend = call("POST", "/lw/auth", null, "{\"openid\":\"friend\",\"platform\":0,\"pl_name\":\"Ann\"}");
        // The friend enters this user's invite code, which is read from the stored user.
        call("POST", "/lw/share/cash/invitee", friend, "{\"invite_code\":\"" + UserStorage.getUser().getInviteCode() + "\"}");
        call("PUT", "/lw/user/info", me, "{\"money\":5}");
        call("PUT", "/lw/withdraw/cash", me, "{\"wd_type\":1,\"account\":\"me@mail.example\",\"amount\":1}");
        // A partner package with 500 coins is what MiniRewardDialog shows on the next home.
        call("PUT", "/lw/user/info", me, "{\"package_name\":\"com.example.partner\",\"coin\":500}");

        // The first launcher is closed fully before the second launch, so only the new home
        // answers the bus and shows the pop-ups.
        screen.pause().stop().destroy();
        LoadingActivity next = LauncherJobsTest.launch().get();
        // All three pop-ups must be up on the new home at the same time.
        waitFor(() -> homeShows(next) && dialog(next, ShareCodeDialog.class) != null
                && dialog(next, CashRemindDialog.class) != null && dialog(next, MiniRewardDialog.class) != null);
        View partner = dialog(next, MiniRewardDialog.class).getView();
        assertEquals("500", ((TextView) partner.findViewById(R.id.reward_coin)).getText().toString());
        // The money row is hidden because the partner update set coins only.
        assertEquals(View.GONE, partner.findViewById(R.id.reward_money).getVisibility());
        NotificationManager notifications = (NotificationManager) next.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted after the screen shows, so the case waits for it under id
        // 4105.
        waitFor(() -> shadowOf(notifications).getNotification(4105) != null);
        android.app.Notification helped = shadowOf(notifications).getNotification(4105);
        assertEquals("Ann helped your cash-out", shadowOf(helped).getContentTitle().toString());
        assertEquals("Raised $9.20 of $10.00. New help: $0.20", shadowOf(helped).getContentText().toString());

        float money = CacheStore.getTotalMoneyValue();
        // The claim on the share-code dialog pays cash, so the money total must rise past the
        // value read just before.
        dialog(next, ShareCodeDialog.class).getView().findViewById(R.id.claim_button).performClick();
        waitFor(() -> CacheStore.getTotalMoneyValue() > money);
        // Confirm on the cash reminder opens the exchange screen.
        dialog(next, CashRemindDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(ExchangeActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinsEarnedOnTheOfferWallArePaidWhenHomeShowsAgain() throws Exception {
        // 100000 plus 250.7 is expected to show as 100250, so the fraction never reaches the coin
        // total.
        com.fyber.requesters.VirtualCurrencyRequester.setDeltaOfCoins(250.7);
        // Pausing and resuming is enough for home to pay the offer wall's coins. No new launch is
        // needed.
        screen.pause().resume();
        waitFor(() -> CacheStore.getTotalCoinValue() == 100250);
    }

    @Test
    public void aPromotedAppOnceInstalledPaysItsRewardOnTheNextHome() throws Exception {
        // This puts a money balance on the server for this user before the relaunch.
        call("PUT", "/lw/user/info", UserStorage.getCookies(), "{\"money\":1}");
        android.content.pm.PackageInfo promoted = new android.content.pm.PackageInfo();
        // The installed package is named after the current promotion, so the app finds the
        // promoted app installed on the next start.
        promoted.packageName = com.garvotec.ruby.day.free.daily.utils.PromotionUtils.getCurrentPromotion().getPkgName();
        shadowOf(activity.getPackageManager()).installPackage(promoted);

        screen.pause().stop().destroy();
        LoadingActivity next = LauncherJobsTest.launch().get();
        waitFor(() -> homeShows(next) && dialog(next, MoneyResultDialog.class) != null);
        float money = CacheStore.getTotalMoneyValue();
        dialog(next, MoneyResultDialog.class).getView().findViewById(R.id.action).performClick();
        // Money is a float, so the gain is compared with the promotion's amount within 0.001
        // rather than exactly.
        waitFor(() -> Math.abs(CacheStore.getTotalMoneyValue() - money
                - com.garvotec.ruby.day.free.daily.utils.PromotionUtils.getPromotionRewardAmount()) < 0.001f);
    }
}
