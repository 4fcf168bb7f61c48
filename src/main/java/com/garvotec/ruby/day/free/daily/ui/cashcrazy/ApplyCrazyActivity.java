/*
 * Shows one of three cash-out screens, chosen by an integer form type passed in the launch bundle:
 * an e-mail entry form, a waiting-for-payout card or a payout-done card. start packs the form
 * type, two second-based timestamps and an id into a bundle, and bindPresenter unpacks them into
 * the fields that initView reads to pick a section. The form checks two e-mail fields and hands
 * the address and id to the presenter. showInviteInfo takes the reply and, on code 200, switches
 * to the waiting card using the server's apply time. Both cards post the same EventBus string
 * before closing.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseMvpActivity;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.base.PresenterContract;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.databinding.TopTitleBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashPutWdResponse;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.contract.ShareContract;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.presenter.CashWithdrawPresenter;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplyCrazyActivity extends BaseMvpActivity implements ShareContract.ShareView {

    /**
     * Bundle keys shared by start and bindPresenter; both sides must use the same constants or the
     * fields silently stay at zero.
     */
    private static final String FORM_TYPE = "extra_form_type";
    private static final String CREATE_VALUE = "extra_create_value";
    private static final String FINISH_VALUE = "extra_finish_value";
    private static final String CT_ID_VALUE = "EXTRA_CTID_VALUE";

    /**
     * One formatter reused by both card states; its zone is switched to UTC in onCreate, so it
     * must not be used before that.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    /**
     * Single Date instance mutated by each state method before formatting rather than allocated
     * per display.
     */
    private Date date = new Date();
    private int formType;
    /**
     * Both hold seconds, not milliseconds; createValue can also be overwritten by the server reply
     * in showInviteInfo.
     */
    private long createValue, finishValue;
    private int ctId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crazy_apply;
    }

    @Override
    protected PresenterContract.Presenter createPresenter() {
        return createSharePresenter();
    }

    /**
     * Every value travels inside one nested bundle under "EXTRA_BUNDLE" rather than as separate
     * intent extras, so bindPresenter reads that bundle first.
     */
    public static void start(Context context, int formType, long createValue, long finishValue, int ctId) {
        Intent intent = new Intent(context, ApplyCrazyActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // throws unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(FORM_TYPE, formType);
        bundle.putLong(CREATE_VALUE, createValue);
        bundle.putLong(FINISH_VALUE, finishValue);
        bundle.putInt(CT_ID_VALUE, ctId);
        intent.putExtra("EXTRA_BUNDLE", bundle);
        context.startActivity(intent);
    }

    /**
     * onRedeemClicked casts the presenter to ShareContract.SharePresenter, so an override must
     * still return that type.
     */
    protected ShareContract.SharePresenter createSharePresenter() {
        return new CashWithdrawPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shown times are formatted in UTC, not the device zone, so every user sees the same clock
        // value for a timestamp. Set before super.onCreate, which already shows them.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // If the bundle is absent, getBundleExtra returns null and the first getInt throws; the
        // catch leaves every field at 0, so initView then shows the e-mail form.
        try {
            Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
            formType = bundle.getInt(FORM_TYPE);
            createValue = bundle.getLong(CREATE_VALUE);
            finishValue = bundle.getLong(FINISH_VALUE);
            ctId = bundle.getInt(CT_ID_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        initStatusBar();
        ((TopTitleBinding) binding).closeButton.setOnClickListener(v -> finish());
        // 0: e-mail form, 1: waiting for payout, 2: payout done
        switch (formType) {
            case 0:
                showFormState();
                break;
            case 1:
                showWaitingState();
                break;
            case 2:
                showSuccessState();
                break;
        }
    }

    private void showSuccessState() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_cashout_success");
        ((TopTitleBinding) binding).firstSection.getRoot().setVisibility(View.VISIBLE);
        // timestamps are in seconds
        date.setTime(finishValue * 1000L);
        // Amount is the reward multiple times 10 appended as a float, e.g. a multiple of 1.5 gives
        // " $15.0".
        String s = ResourceUtils.getString(R.string.success_cash_out) + " $" + CacheStore.getDollarRewardMultiple() * 10f;
        ((TopTitleBinding) binding).firstSection.amountText.setText(s);
        ((TopTitleBinding) binding).firstSection.timeText.setText(dateFormat.format(date));
        // Stores the id as a string in UserStorage each time the success card is shown.
        UserStorage.addCrazyCtId(String.valueOf(ctId));
        ((TopTitleBinding) binding).firstSection.shareButton.setOnClickListener(v -> onShareClicked(v));
        ((TopTitleBinding) binding).firstSection.confirmButton.setOnClickListener(v -> {
            // Opens the cash screen, then posts the event and closes, so returning from here does
            // not land back on this card.
            CashCrazyLauncher.openCashCrazy(this);
            EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
            finish();
        });
    }

    private void showWaitingState() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "share_cashout_waiting");
        ((TopTitleBinding) binding).thirdSection.getRoot().setVisibility(View.INVISIBLE);
        ((TopTitleBinding) binding).secondSection.getRoot().setVisibility(View.VISIBLE);
        // Seconds to milliseconds, e.g. 1000 s becomes 1000000 ms, before formatting in UTC.
        date.setTime(createValue * 1000L);
        String s = ResourceUtils.getString(R.string.cash_out) + " $" + CacheStore.getDollarRewardMultiple() * 10f;
        ((TopTitleBinding) binding).secondSection.shareButton.setOnClickListener(v -> onShareClicked(v));
        ((TopTitleBinding) binding).secondSection.amountText.setText(s);
        ((TopTitleBinding) binding).secondSection.timeText.setText(dateFormat.format(date));
        ((TopTitleBinding) binding).secondSection.confirmButton.setOnClickListener(v -> {
            EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
            finish();
        });
    }

    /**
     * Wires the two e-mail fields so each change updates its clear button and the submit button's
     * enabled state; real format checks wait until redeem is pressed.
     */
    private void showFormState() {
        ((TopTitleBinding) binding).thirdSection.getRoot().setVisibility(View.VISIBLE);
        ((TopTitleBinding) binding).thirdSection.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TopTitleBinding) binding).thirdSection.clearEmailButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // Passes this field's text with the other field's current text, so the button
                // state always reflects both inputs.
                updateSubmitButton(s.toString(), ((TopTitleBinding) binding).thirdSection.confirmEmailInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((TopTitleBinding) binding).thirdSection.confirmEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TopTitleBinding) binding).thirdSection.clearConfirmButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                // Arguments arrive swapped compared with the first watcher, which is harmless
                // because updateSubmitButton only checks that both are non-empty.
                updateSubmitButton(s.toString(), ((TopTitleBinding) binding).thirdSection.emailInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((TopTitleBinding) binding).thirdSection.clearEmailButton.setOnClickListener(v -> ((TopTitleBinding) binding).thirdSection.emailInput.getText().clear());
        ((TopTitleBinding) binding).thirdSection.clearConfirmButton.setOnClickListener(v -> ((TopTitleBinding) binding).thirdSection.confirmEmailInput.getText().clear());
        ((TopTitleBinding) binding).thirdSection.redeemButton.setOnClickListener(v -> onRedeemClicked(v));
        ((TopTitleBinding) binding).thirdSection.contactText.setText(getString(R.string.cash_content_3, "support@mail.example"));
        String s1 = ResourceUtils.getString(R.string.cash_out) + " $" + CacheStore.getDollarRewardMultiple() * 10f;
        ((TopTitleBinding) binding).thirdSection.amountText.setText(s1);
    }

    /**
     * Runs on every keystroke: it clears any error message and red background left by a failed
     * redeem, and enables the button only when both strings are non-empty.
     */
    private void updateSubmitButton(String content, String confirm) {
        ((TopTitleBinding) binding).thirdSection.errorText.setVisibility(View.INVISIBLE);
        ((TopTitleBinding) binding).thirdSection.inputBackground.setBackgroundResource(R.drawable.redeem_edit_bg);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(confirm)) {
            ((TopTitleBinding) binding).thirdSection.redeemButton.setEnabled(false);
        } else {
            ((TopTitleBinding) binding).thirdSection.redeemButton.setEnabled(true);
        }
    }

    private void onShareClicked(View view) {
        StoreLauncher.openFacebookGroup(this);
    }

    private void onRedeemClicked(View view) {
        if (formType == 0) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_redeembutton_click");
        }
        String content = ((TopTitleBinding) binding).thirdSection.emailInput.getText().toString();
        String confirm = ((TopTitleBinding) binding).thirdSection.confirmEmailInput.getText().toString();
        // Both fields are checked for format before they are compared, so a malformed pair gets
        // the format error even when the two match.
        boolean checkContent = isValidEmail(content);
        boolean checkConfirm = isValidEmail(confirm);
        // If either address fails the pattern, both fields are cleared and the format error shown;
        // the watchers then disable the button until both are typed again.
        if (!checkContent || !checkConfirm) {
            ((TopTitleBinding) binding).thirdSection.emailInput.getText().clear();
            ((TopTitleBinding) binding).thirdSection.confirmEmailInput.getText().clear();
            ((TopTitleBinding) binding).thirdSection.inputBackground.setBackgroundResource(R.drawable.redeem_edit_error_bg);
            ((TopTitleBinding) binding).thirdSection.errorText.setText(R.string.email_format_error);
            ((TopTitleBinding) binding).thirdSection.errorText.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.equals(content, confirm)) {
            ((TopTitleBinding) binding).thirdSection.confirmEmailInput.getText().clear();
            ((TopTitleBinding) binding).thirdSection.inputBackground.setBackgroundResource(R.drawable.redeem_edit_error_bg);
            ((TopTitleBinding) binding).thirdSection.errorText.setText(R.string.email_unidentical);
            ((TopTitleBinding) binding).thirdSection.errorText.setVisibility(View.VISIBLE);
            return;
        }
        ((ShareContract.SharePresenter) presenter).shareInvite(content, ctId);
    }

    @Override
    public void onMoreShare() {
        // Shows a network dialog at once through showNow and logs a show event.
        CommonNetworkDialog commonNetworkDialog = CommonNetworkDialog.newInstance(getSupportFragmentManager());
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "slots_result_network_show");
        commonNetworkDialog.showNow();
    }

    @Override
    public void showInviteInfo(CashPutWdResponse putWdResponse) {
        // Any code other than 200 only shows the server message as a toast, leaving the form as it
        // was for another try.
        if (putWdResponse.getCode() != 200) {
            Toast.makeText(this, putWdResponse.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Takes the server's apply time (seconds), so the waiting card shows that time rather
            // than the zero passed in when the form was opened.
            createValue = putWdResponse.getApplyTs();
            EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
            showWaitingState();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onCopyCode() {

    }

    @Override
    public void onWeChatShare() {

    }

    @Override
    public void onPosterSave() {

    }

    public static boolean isValidEmail(String email) {
        if (email == null || "".equals(email)) {
            return false;
        } else {
            // \w accepts letters, digits and underscore; "-", "+" or "." may join local-part
            // words, and "-" or "." may join domain words.
            String emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern emailPattern = Pattern.compile(emailRegex);
            Matcher emailMatcher = emailPattern.matcher(email);
            return emailMatcher.matches();
        }
    }
}
