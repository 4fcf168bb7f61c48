/*
 * Walks through the Cash Crazy screens against the server that StandInSession starts: each test
 * logs in through the app's own client, launches a screen from a bare AppCompatActivity host, and
 * then follows the activities it starts by rebuilding them from the recorded intents. Server
 * answers arrive on other threads, so each step that depends on one waits with waitUntil, which
 * turns the main looper until a condition holds. The server and the local stores (UserStorage,
 * CacheStore) keep their state across tests in the process. That is why each test logs in with its
 * own openid and sets the share-cash status it needs. The 400 by 1200 dp screen gives the lists
 * and dialogs room to lay out their rows.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import static com.garvotec.ruby.day.free.daily.ui.StandInSession.login;
import static com.garvotec.ruby.day.free.daily.ui.StandInSession.server;
import static com.garvotec.ruby.day.free.daily.ui.StandInSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.databinding.TopTitleBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.page.WithdrawalFragment;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CashCrazyJobsTest {
    /**
     * A plain activity that only starts the screens under test; it is rebuilt before each test.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // A multiple of 1 keeps the shown amounts at fixed values the assertions compare against,
        // such as $9.00 and $10.0.
        CacheStore.setDollarRewardMultiple(1f);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Takes the next intent recorded on the shadow of from, checks that it targets the given type,
     * and builds that activity from the same intent so its extras reach onCreate. If nothing was
     * started, next is null and the call throws.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The screens show their dialogs under the tag "d". The wait covers dialogs that appear only
     * after a server answer; if none appears, the test fails through waitUntil's timeout.
     */
    private static View shownDialog(AppCompatActivity activity) throws Exception {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("d") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d")).getView();
    }

    @Test
    public void opensTheGiftAndSeesTheFirstWinWithTheWinners() throws Exception {
        login("crazy-opener");
        // With status -1, openCashCrazy shows the gift dialog with its open button. After the gift
        // is opened, the server's answer sets the status to 0 and the money to 9, which is checked
        // below.
        UserStorage.setShareCashStatus(-1);
        CashCrazyLauncher.openCashCrazy(host);
        shownDialog(host).findViewById(R.id.btn_open).performClick();
        // Opening the gift goes through the server, so the test waits for the next activity to be
        // started instead of reading it right away.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        CashCrazyFirstActivity first = started(host, CashCrazyFirstActivity.class);
        assertEquals("$9.00", ((TextView) first.findViewById(R.id.tv_start)).getText().toString());
        // The leader list shows 20 winners.
        assertEquals(20, ((RecyclerView) first.findViewById(R.id.leader_list)).getAdapter().getItemCount());
        assertEquals(0, UserStorage.getShareCashStatus());
        assertEquals(9f, UserStorage.getShareCashData().getMoney(), 0.001f);
        // a good answer shows no network error
        assertTrue(host.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog));
    }

    @Test
    public void mainPageShowsProgressTabsBannerAndSharesTheCode() throws Exception {
        // The user is kept so its invite code can be compared on the page, on the clipboard and in
        // the share text.
        UserResponse user = login("crazy-sharer");
        UserStorage.setShareCashStatus(0);
        CashCrazyActivity.start(host, 9f, 1);
        CashCrazyActivity page = started(host, CashCrazyActivity.class);
        // The pager holds three tabs, one of them the WithdrawalFragment found below.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The payouts tab: the server's payouts padded to 20.
        View payouts = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WithdrawalFragment).findFirst().get().getView();
        // The recycler gets its adapter only after the payouts answer arrives, so the wait has to
        // come before the count.
        waitUntil(() -> ((RecyclerView) payouts.findViewById(R.id.recycler)).getAdapter() != null);
        assertEquals(20, ((RecyclerView) payouts.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(user.getInviteCode(), ((TextView) page.findViewById(R.id.tv_code)).getText().toString());
        page.findViewById(R.id.tv_copy).performClick();
        // The copy button puts the invite code on the system clipboard, and it is read back here.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.getInviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The progress dialog is shown on the page itself under tag "d".
        View progress = shownDialog(page);
        assertEquals("$10.0", ((TextView) progress.findViewById(R.id.tv_money)).getText().toString());
        ViewGroup flipper = (ViewGroup) ((ViewGroup) progress.findViewById(R.id.crazy_banner)).getChildAt(0);
        // The banner's first child holds five entries.
        assertEquals(5, flipper.getChildCount());
        progress.findViewById(R.id.tv_invite).performClick();
        // Invite starts a chooser, and the actual share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(user.getInviteCode()));
    }

    @Test
    public void entersAFriendsInviteCode() throws Exception {
        // The friend logs in first only to obtain a valid code. The second login replaces the
        // session, so the code is entered by a different user.
        String friendCode = login("crazy-friend").getInviteCode();
        login("crazy-newcomer");
        // Coins start at 100 so the reward can be measured. The balance stays 100 after the
        // unknown code and becomes 100 + 5000 = 5100 after the friend's code.
        CacheStore.setCoinValue(0);
        CacheStore.setCurrentCoin(100);
        CashCrazyActivity.start(host, 9f, 1);
        CashCrazyActivity page = started(host, CashCrazyActivity.class);
        EditText code = page.findViewById(R.id.et_enter_code);

        // An empty field is refused locally with a toast, before any server call.
        page.findViewById(R.id.tv_submit).performClick();
        assertEquals(page.getString(R.string.share_code_enter_code_empty_tips), ShadowToast.getTextOfLatestToast());
        code.setText("NOSUCHCODE");
        page.findViewById(R.id.tv_submit).performClick();
        // The server refuses the unknown code, the error tips become visible and the coins stay
        // unchanged.
        waitUntil(() -> page.findViewById(R.id.tv_enter_error_tips).getVisibility() == View.VISIBLE);
        assertEquals(100, CacheStore.getTotalCoinValue());

        code.setText(friendCode);
        page.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> CacheStore.getTotalCoinValue() == 5100);
        // After a code is accepted, the enter-code row is hidden and the success flag is stored.
        assertEquals(View.GONE, page.findViewById(R.id.cl_enter_code).getVisibility());
        assertTrue(UserStorage.isShareCodeSuccess());
    }

    @Test
    public void inviteDialogTakesAFriendsCodeAndTurnsToTheGiftPage() throws Exception {
        String friendCode = login("crazy-dialog-friend").getInviteCode();
        login("crazy-dialog-user");
        CacheStore.setCoinValue(0);
        CacheStore.setCurrentCoin(0);
        // The dialog's root view is a ViewPager. A code accepted from it moves the pager to page 1
        // and raises the coins from 0 to 5000.
        CashCrazyInviteDialog.newInstance(host.getSupportFragmentManager()).showDialog();
        View dialog = shownDialog(host);
        ((EditText) dialog.findViewById(R.id.et_enter_code)).setText(friendCode);
        dialog.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> ((ViewPager) dialog).getCurrentItem() == 1);
        assertEquals(5000, CacheStore.getTotalCoinValue());
        assertTrue(UserStorage.isShareCodeSuccess());
    }

    @Test
    public void appliesForThePayoutThenSeesWaitingAndPaid() throws Exception {
        String code = login("crazy-winner").getInviteCode();
        // The ctId comes from the cash-open call made while logged in as the winner.
        int ctId = ApiClient.getService().getCashOpen().blockingFirst().getCtId();
        // Five other users each post the winner's invite code, and each gets its own session
        // through a new login. Logging back in as the winner afterwards makes the form act for
        // that user.
        for (int i = 0; i < 5; i++) {
            login("crazy-helper-" + i);
            ApiClient.getService().postCashInvitee(Collections.singletonMap("invite_code", code)).blockingFirst();
        }
        login("crazy-winner");

        ApplyCrazyActivity.start(host, 0, 0, 0, ctId);
        ApplyCrazyActivity form = started(host, ApplyCrazyActivity.class);
        // The form's layout is data-bound, so its binding is fetched from the first child of the
        // content root.
        TopTitleBinding binding = DataBindingUtil.getBinding(((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0));
        binding.thirdSection.emailInput.setText("me@mail.example");
        binding.thirdSection.confirmEmailInput.setText("me@mail.example");
        binding.thirdSection.redeemButton.performClick();
        // After the form is submitted, the waiting section becomes visible and shows the amount to
        // be cashed out.
        waitUntil(() -> binding.secondSection.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("Cash out $10.0", binding.secondSection.amountText.getText().toString());

        // Paid: what the home page stores from /lw/share/cash/info opens the paid state.
        server.reviewSeconds = 0;
        // With reviewSeconds at 0 the server reports the application as paid. Storing its status
        // and data, as the home page does, makes openCashCrazy go to the main page, which then
        // starts the paid form by itself.
        CashWithdrawData info = ApiClient.getService().getCashInfo().blockingFirst().getData();
        UserStorage.setShareCashStatus(info.getStatus());
        UserStorage.saveShareCashData(info);
        CashCrazyLauncher.openCashCrazy(host);
        CashCrazyActivity page = started(host, CashCrazyActivity.class);
        ApplyCrazyActivity paid = started(page, ApplyCrazyActivity.class);
        TopTitleBinding paidBinding = DataBindingUtil.getBinding(((ViewGroup) paid.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(paidBinding);
        assertEquals(View.VISIBLE, paidBinding.firstSection.getRoot().getVisibility());
        // The ctId is recorded as already shown, which is what keeps the main page from opening
        // the paid form again.
        assertTrue(UserStorage.getCrazyCtIds().contains(String.valueOf(ctId)));

        // OK leaves the paid page for Cash Crazy, which doesn't open it again
        paidBinding.firstSection.confirmButton.performClick();
        // OK finishes the paid page and starts Cash Crazy, and that new page starts nothing
        // further.
        assertTrue(paid.isFinishing());
        CashCrazyActivity again = started(paid, CashCrazyActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
