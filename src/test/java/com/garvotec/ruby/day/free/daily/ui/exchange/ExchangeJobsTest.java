/*
 * Drives the exchange screens, gift cards for coins and cash-outs for money, against the server
 * that StandInSession starts, with a login before each test. balance() puts the same coins and
 * money on the server and in CacheStore, so a test can also make the two disagree on purpose.
 * open() starts ExchangeActivity with the page type in EXTRA_BUNDLE (1 for cards, 2 for cash), and
 * startedForm follows the ApplyExchangeActivity that gets started. Server answers arrive on other
 * threads, so each step that needs one waits through waitUntil.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import static com.garvotec.ruby.day.free.daily.ui.StandInSession.login;
import static com.garvotec.ruby.day.free.daily.ui.StandInSession.server;
import static com.garvotec.ruby.day.free.daily.ui.StandInSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.databinding.ApplyExchangeBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ExchangeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test logs in first and then starts from 0 local coins and money and a multiple of
        // 1.
        login("exchange-user");
        CacheStore.setDollarRewardMultiple(1f);
        CacheStore.setCoinValue(0);
        CacheStore.setMoneyValue(0f);
    }

    /** Sets the balance on the server and in the app, as the app's sync does. */
    private static void balance(int coins, float money) {
        Map<String, Object> body = new HashMap<>();
        body.put("coin", coins);
        body.put("money", money);
        // The sync is sent and awaited before the local values change, so the server already holds
        // the balance when the app acts on it.
        ApiClient.getService().synData(body).blockingFirst();
        CacheStore.setCurrentCoin(coins);
        CacheStore.setCurrentMoney(money);
    }

    private static FragmentActivity open(int type) {
        Intent intent = new Intent().putExtra("EXTRA_BUNDLE", type);
        return Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
    }

    private static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Waits until the row is bound before clicking it; a row that never binds fails through
     * waitUntil's timeout.
     */
    private static void click(RecyclerView list, int position) throws Exception {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Activity startedForm(Activity from) {
        return startedForm(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Checks the intent's target first, then builds the form from that same intent so its extras
     * reach it.
     */
    private static Activity startedForm(Intent next) {
        assertEquals(ApplyExchangeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ApplyExchangeActivity.class, next).setup().get();
    }

    private static void submit(Activity form, String email1, String email2) {
        ((EditText) form.findViewById(R.id.et_email_1)).setText(email1);
        ((EditText) form.findViewById(R.id.et_email_2)).setText(email2);
        form.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void redeemsAGiftCardForCoins() throws Exception {
        // The cards are stored as JSON. The $5 card costs 50,000 coins with 3 left, and the $10
        // card has none left.
        CacheStore.setPersonalCenterCardsNew("[{\"title\":\"Amazon\",\"data\":["
                + "{\"cash_gold\":50000,\"value\":5,\"surplus\":3},{\"cash_gold\":90000,\"value\":10,\"surplus\":0}]}]");
        balance(1000, 0f);
        FragmentActivity activity = open(1);
        RecyclerView groups = page(activity).getView().findViewById(R.id.recycler);
        // Position 0 of the groups list holds something other than a group, so the Amazon group is
        // at position 1.
        waitUntil(() -> groups.findViewHolderForAdapterPosition(1) != null);
        View group = groups.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Amazon", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView cards = group.findViewById(R.id.recycler_view);

        // Card 1 has nothing left and gives the rewards error. Card 0, with only 1,000 coins,
        // reports the 50,000 needed.
        click(cards, 1);
        assertEquals(activity.getString(R.string.rewards_error), ShadowToast.getTextOfLatestToast());
        click(cards, 0);
        assertEquals("Not enough coins: 50,000 needed", ShadowToast.getTextOfLatestToast());

        // With 60,000 coins, card 0 opens the confirm dialog under tag "d".
        balance(60000, 0f);
        click(cards, 0);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("d") != null);
        DialogFragment enter = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d");
        enter.getView().findViewById(R.id.btn_confirm).performClick();
        Activity form = startedForm(activity);

        // Both errors come from the form itself: the addresses differ, then the address has no
        // valid format.
        submit(form, "me@mail.example", "you@mail.example");
        assertEquals(form.getString(R.string.email_unidentical), ((TextView) form.findViewById(R.id.tv_error)).getText().toString());
        submit(form, "not-an-address", "not-an-address");
        assertEquals(form.getString(R.string.email_format_error), ((TextView) form.findViewById(R.id.tv_error)).getText().toString());

        // The server holds fewer coins than the app: its refusal is shown and the form stays.
        Map<String, Object> body = new HashMap<>();
        // Only the server's coins drop to 100 while the app still shows 60,000, so the form passes
        // its local checks and the server refuses the request.
        body.put("coin", 100);
        ApiClient.getService().synData(body).blockingFirst();
        submit(form, "me@mail.example", "me@mail.example");
        waitUntil(() -> "Not enough balance for this withdrawal.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // Restoring both sides lets the submit through, leaving 60,000 − 50,000 = 10,000 coins.
        balance(60000, 0f);
        submit(form, "me@mail.example", "me@mail.example");
        waitUntil(form::isFinishing);
        assertEquals(10000, CacheStore.getTotalCoinValue());
    }

    @Test
    public void cashesOutToPayPalAndListsTheRecords() throws Exception {
        balance(0, 15f);
        FragmentActivity activity = open(2);
        RecyclerView amounts = page(activity).getView().findViewById(R.id.recycler_view);
        // There are four amounts. With $15, the row at index 2 ($20) is refused, and the row at
        // index 1 ($10) opens the form.
        waitUntil(() -> amounts.getAdapter().getItemCount() == 4);
        click(amounts, 2);
        assertEquals("Not enough cash: $ 20 needed", ShadowToast.getTextOfLatestToast());
        click(amounts, 1);
        Activity form = startedForm(activity);
        submit(form, "me@mail.example", "me@mail.example");
        waitUntil(form::isFinishing);
        // 15 − 10 leaves 5 dollars locally.
        assertEquals(5f, CacheStore.getTotalMoneyValue(), 0.001f);

        // Pending on the server: the waiting panel.
        ApplyExchangeBinding pending = DataBindingUtil.getBinding(page(open(2)).getView());
        // Reopening the cash page while the review is still pending shows the applying panel with
        // the requested amount.
        waitUntil(() -> pending.applyingBinding.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("Cash out $10.0", pending.applyingBinding.amountText.getText().toString());

        // Paid: the success panel once, then the list of records.
        server.reviewSeconds = 0;
        // With reviewSeconds at 0 the server reports the request as paid, and the first visit
        // after that shows the success panel.
        ApplyExchangeBinding paid = DataBindingUtil.getBinding(page(open(2)).getView());
        waitUntil(() -> paid.applySuccessBinding.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("Cashed out $10.0", paid.applySuccessBinding.tvMoney.getText().toString());
        // A third visit no longer shows the success panel and lists the single record instead.
        Fragment again = page(open(2));
        ApplyExchangeBinding seen = DataBindingUtil.getBinding(again.getView());
        RecyclerView records = again.getView().findViewById(R.id.recycler);
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        assertTrue(seen.applySuccessBinding.getRoot().getVisibility() != View.VISIBLE);
        assertNotNull(records.findViewHolderForAdapterPosition(0));
        // The $10 already paid out is masked as used; $20 is not.
        RecyclerView paidAmounts = again.getView().findViewById(R.id.recycler_view);
        // Row 2 must be bound before the masks of rows 1 and 2 can be read.
        waitUntil(() -> paidAmounts.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, paidAmounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.used_mask).getVisibility());
        assertEquals(View.GONE, paidAmounts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.used_mask).getVisibility());
    }

    @Test
    public void aFailedSubmitShowsTheNetworkDialogAndKeepsTheForm() throws Exception {
        balance(0, 15f);
        // Starting from the application context records the intent on the application's shadow,
        // where it is read back.
        ApplyExchangeActivity.start(RuntimeEnvironment.getApplication(), 1, 10, 0, "");
        Activity form = startedForm(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Every server answer now fails with status 500. The finally block sets it back to 0, even
        // if the wait times out, so later tests get normal answers.
        server.failStatus = 500;
        try {
            submit(form, "me@mail.example", "me@mail.example");
            waitUntil(() -> ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("d") instanceof CommonNetworkDialog);
        } finally {
            server.failStatus = 0;
        }
        assertFalse(form.isFinishing());
        // After the failed submit the local money is still 15.
        assertEquals(15f, CacheStore.getTotalMoneyValue(), 0.001f);
    }
}
