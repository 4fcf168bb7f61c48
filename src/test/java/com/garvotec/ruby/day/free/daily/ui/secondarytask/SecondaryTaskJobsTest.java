/*
 * Runs SecondaryTaskActivity against a StandInServer reached through the app.site.url property.
 * The partner app is installed or registered for launch through Robolectric's shadow package
 * manager. Tests log in as a guest where the server is involved. They check the download reward,
 * the draw chances and the lucky panel, both on screen and in the status the server returns. setUp
 * and tearDown swap the site URL, clear ApiClient's static service and reset the Rx plugins.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.CommonStatus;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.login.provider.GuestLoginProvider;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel.PanelItemView;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.SecondaryRewardDialog;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The partner-app task's jobs, run through SecondaryTaskActivity. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryTaskJobsTest {
    /**
     * This is the package name of the partner app; the store intent's data and the launched
     * component are both checked against it.
     */
    private static final String PARTNER = "com.mini.joy.casual.gamebox.arcade";

    private final TestScheduler rx = new TestScheduler();
    private StandInServer server;
    private String siteUrl;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // The empty default keeps tearDown's setProperty from receiving null when the property was
        // never set.
        siteUrl = System.getProperty("app.site.url", "");
        System.setProperty("app.site.url", server.start());
        // Clearing the static service means no service built for an earlier URL is reused.
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
        RemoteConfigManager.getInstance().applyConfig(false);
        // Each test starts with the tips not marked as shown.
        SecondaryTaskHelper.setTipsShown(false);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
        System.setProperty("app.site.url", siteUrl);
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 1000 rounds of 10 ms on the looper plus a 10 ms sleep, at least ten seconds,
        // before the final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void logIn() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A guest provider on a plain host activity is used, and the login is awaited through
        // isLoggedIn rather than assumed done on return.
        AuthManager.getInstance().setProvider(new GuestLoginProvider(host));
        AuthManager.getInstance().login(host);
        waitFor(() -> AuthManager.getInstance().isLoggedIn());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering a PackageInfo with the shadow package manager makes the package show as
        // installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void installPartner() {
        install(PARTNER);
    }

    private static CommonStatus serverStatus() {
        // Blocks for the first status the server returns, to check what it has recorded.
        return ApiClient.getService().getCommonStatus().blockingFirst().getCommonStatus();
    }

    private static <T extends Fragment> T dialog(Activity activity, Class<T> type) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void theGuideOpensTheStoreAndTheInstalledPartnerAppPaysTheDownloadRewardOnce() throws Exception {
        logIn();
        ActivityController<SecondaryTaskActivity> controller = Robolectric.buildActivity(SecondaryTaskActivity.class).setup();
        Activity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_view).getVisibility());

        // The store package is installed first. The started intent's data must then name the
        // partner.
        install("com.android.vending");
        activity.findViewById(R.id.guide_view).findViewById(R.id.btn_bg).performClick();
        Intent store = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().contains(PARTNER));

        installPartner();
        // Pausing and resuming after the install makes the page look again. The reward dialog
        // appears, the task view shows, and the server records slaveDown as 1.
        controller.pause().resume();
        waitFor(() -> dialog(activity, SecondaryRewardDialog.class) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.task_view).getVisibility());
        waitFor(() -> serverStatus().getSlaveDown() == 1);

        dialog(activity, SecondaryRewardDialog.class).getView().findViewById(R.id.btn_img).performClick();
        // The reward pays RewardUtils.scaleByRatio(1f) in money.
        waitFor(() -> CacheStore.getTotalMoneyValue() == RewardUtils.scaleByRatio(1f));

        // A second resume must not pay again: slaveDown stays 1 and the money total is unchanged.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CacheStore.loadCommonStatus().getSlaveDown());
        assertEquals(RewardUtils.scaleByRatio(1f), CacheStore.getTotalMoneyValue(), 0f);
    }

    @Test
    public void theTaskPageGrantsLuckyDrawChancesByCoinLevel() throws Exception {
        logIn();
        installPartner();
        // A 600,000-coin balance is expected to give one chance and to mark slaveCoin as -1 both
        // locally and on the server.
        CacheStore.setCoinValue(600000);
        Activity activity = Robolectric.buildActivity(SecondaryTaskActivity.class).setup().get();

        assertEquals(1, SecondaryTaskHelper.getChance());
        assertEquals(-1, CacheStore.loadCommonStatus().getSlaveCoin());
        // The count text carries a leading space.
        assertEquals(" 1", ((TextView) activity.findViewById(R.id.chance_count)).getText().toString());
        waitFor(() -> serverStatus().getSlaveCoin() == -1);
    }

    @Test
    public void theLuckyPanelStopsOnThePrizeItPays() throws Exception {
        // Only this test swaps in the test clock, and the 3500 ms below let the panel's spin run
        // out.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        installPartner();
        SecondaryTaskHelper.saveChance(1);
        // every draw gives prize 6 (100,000 coins)
        ConfigStorage.saveSecondaryConfig("{\"step_one\":{\"p6\":1}}");
        Activity activity = Robolectric.buildActivity(SecondaryTaskActivity.class).setup().get();

        activity.findViewById(R.id.btn_action).performClick();
        rx.advanceTimeBy(3500, TimeUnit.MILLISECONDS);
        waitFor(() -> SecondaryTaskHelper.getChance() == 0);

        PanelItemView stop = null;
        // These are the eight panel items, without item5. The one whose background is selected is
        // where the panel stopped.
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item6, R.id.item7, R.id.item8, R.id.item9}) {
            PanelItemView item = activity.findViewById(id);
            if (item.findViewById(R.id.view_bg).isSelected()) stop = item;
        }
        assertNotNull(stop);
        // The stop must read 100,000 with a grouping comma, and the same amount must reach the
        // coin total.
        assertEquals("100,000", ((TextView) stop.findViewById(R.id.tv_reward)).getText().toString());
        waitFor(() -> CacheStore.getTotalCoinValue() == 100000);
    }

    @Test
    public void theTaskPageOpensTheInstalledPartnerApp() {
        installPartner();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PARTNER;
        launcher.activityInfo.name = PARTNER + ".MainActivity";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PARTNER);
        // Registering a launcher activity for the partner package lets a launch intent for that
        // package resolve. The tap must then start an activity in it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, launcher);
        Activity activity = Robolectric.buildActivity(SecondaryTaskActivity.class).setup().get();

        activity.findViewById(R.id.task_view).findViewById(R.id.btn_bg).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PARTNER, started.getComponent().getPackageName());
    }
}
