/*
 * Screen that collects and confirms an email address before sending an exchange request, either a
 * cash-out (form type 1) or a reward redemption (form type 2). start packs the form type, value,
 * coin amount and coin type into a bundle; initData unpacks it, and initView fills the header
 * balances and type-specific texts and wires the two email fields. Submission checks both emails'
 * format, requires them to match, and passes the request through the presenter cast to
 * CashExchangeView. loadRewards handles the response and loadGiftCards shows a network dialog,
 * while analytics events mark the redeem button's display, its clicks and each success.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.garvotec.ruby.day.free.daily.databinding.EmailInputBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.DataResponse;
import com.garvotec.ruby.day.free.daily.network.model.WithRewardResponse;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.exchange.channel.ExchangeChannels;
import com.garvotec.ruby.day.free.daily.ui.exchange.contract.CashExchangeContract;
import com.garvotec.ruby.day.free.daily.ui.exchange.presenter.CashWithdrawPresenterImpl;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplyExchangeActivity extends BaseMvpActivity implements CashExchangeContract.CashExchangePresenter {
    /**
     * 1 shows the cash-out layout with PayPal labels, 2 the reward layout; any other value,
     * including 0 when the extras are missing, leaves the layout's default texts.
     */
    private int formType;

    /**
     * Amount shown on the form and sent with the request; for type 1 a whole amount such as 5.0
     * displays as 5.
     */
    private double formValue;

    private int formCoin;

    /**
     * Sent as a channel id through ExchangeChannels.channelIdFromName and also shown in the type 2
     * texts.
     */
    private String formCoinType;

    /**
     * Returns the CashWithdrawPresenterImpl that onSubmitClick later casts to CashExchangeView.
     */
    @Override
    protected PresenterContract.Presenter createPresenter() {
        return createPresenterImpl();
    }

    public static void start(Context context, int formType, double formValue, int formCoin, String formCoinType) {
        Intent intent = new Intent(context, ApplyExchangeActivity.class);
        // Android requires a new task when an activity is started from a non-activity context such
        // as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // All four values travel in one nested bundle under EXTRA_BUNDLE, which initData reads
        // back by the same keys.
        Bundle data = new Bundle();
        data.putInt("extra_form_type", formType);
        data.putDouble("extra_form_value", formValue);
        data.putInt("extra_form_coin", formCoin);
        data.putString("extra_form_coin_type", formCoinType);
        intent.putExtra("EXTRA_BUNDLE", data);
        context.startActivity(intent);
    }

    protected CashExchangeContract.CashExchangeView createPresenterImpl() {
        return new CashWithdrawPresenterImpl();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_apply;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing bundle throws NullPointerException here; it is caught and printed, and the
        // fields keep 0 and null, so neither form branch runs later.
        try{
            Intent intent = getIntent();
            Bundle data = intent.getBundleExtra("EXTRA_BUNDLE");
            formType = data.getInt("extra_form_type");
            formValue = data.getDouble("extra_form_value");
            formCoin = data.getInt("extra_form_coin");
            formCoinType = data.getString("extra_form_coin_type");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The show event is sent only for reward redemptions.
        if(formType == 2){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_redeembutton_show");
        }
        ((EmailInputBinding) binding).coinTitle.closeImage.setOnClickListener(v -> finish());
        ((EmailInputBinding) binding).coinTitle.moneyText.setText(MoneyFormatUtils.padDollarString(CacheStore.getTotalMoneyValue()));
        ((EmailInputBinding) binding).coinTitle.coinText.setText(MoneyFormatUtils.formatThousands(CacheStore.getTotalCoinValue()));
        ((EmailInputBinding) binding).coinTitle.closeImage.setVisibility(View.VISIBLE);
        ((EmailInputBinding) binding).coinTitle.closeImage.setEnabled(true);
        bindFormContent();
        ((EmailInputBinding) binding).email1Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((EmailInputBinding) binding).clear1Button.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // Each watcher passes its own text and reads the other field, so the submit state
                // reflects both; argument order does not matter because only emptiness is checked.
                updateSubmitState( s.toString(),((EmailInputBinding) binding).email2Edit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((EmailInputBinding) binding).email2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((EmailInputBinding) binding).clear2Button.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                updateSubmitState(s.toString(), ((EmailInputBinding) binding).email1Edit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((EmailInputBinding) binding).clear1Button.setOnClickListener(v -> {
            ((EmailInputBinding) binding).email1Edit.getText().clear();
        });
        ((EmailInputBinding) binding).clear2Button.setOnClickListener(v -> {
            ((EmailInputBinding) binding).email2Edit.getText().clear();
        });
        ((EmailInputBinding) binding).submitButton.setOnClickListener(v -> {
            onSubmitClick(v);
        });
    }

    /**
     * Called on every edit: hides any earlier error and resets the second field's background, then
     * enables submit only when both fields contain text.
     */
    private void updateSubmitState(String email1, String email2) {
        ((EmailInputBinding) binding).errorText.setVisibility(View.INVISIBLE);
        ((EmailInputBinding) binding).edit2Layout.setBackgroundResource(R.drawable.redeem_edit_bg);
        if(TextUtils.isEmpty(email1) || TextUtils.isEmpty(email2)){
            ((EmailInputBinding) binding).submitButton.setEnabled(false);
        }else {
            ((EmailInputBinding) binding).submitButton.setEnabled(true);
        }
    }

    private void onSubmitClick(View v) {
        if(formType == 2){
            // Sent before validation, so taps rejected for a bad or mismatched email are counted
            // too.
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_redeembutton_click");
        }
        String email1 = ((EmailInputBinding) binding).email1Edit.getText().toString();
        String email2 = ((EmailInputBinding) binding).email2Edit.getText().toString();
        // Format is checked first: if either email fails, both fields are cleared and the format
        // error shows; if both pass but differ, only the confirmation field is cleared and the
        // mismatch error shows.
        if(isValidEmail(email1) && isValidEmail(email2)){
            if(TextUtils.equals(email1, email2)){
                // do submit
                CashExchangeContract.CashExchangeView exchangeView = (CashExchangeContract.CashExchangeView) presenter;
                // The request carries the form type, confirmed email, value, coin amount and the
                // channel id resolved from the coin type name.
                exchangeView.showItem(formType, email1, formValue, formCoin, ExchangeChannels.channelIdFromName(formCoinType));
            }else {
                // error email
                ((EmailInputBinding) binding).email2Edit.getText().clear();
                ((EmailInputBinding) binding).edit2Layout.setBackgroundResource(R.drawable.redeem_edit_error_bg);
                ((EmailInputBinding) binding).errorText.setText(R.string.email_unidentical);
                ((EmailInputBinding) binding).errorText.setVisibility(View.VISIBLE);
            }
        }else {
            // error email
            ((EmailInputBinding) binding).email1Edit.getText().clear();
            ((EmailInputBinding) binding).email2Edit.getText().clear();
            ((EmailInputBinding) binding).edit2Layout.setBackgroundResource(R.drawable.redeem_edit_error_bg);
            ((EmailInputBinding) binding).errorText.setText(R.string.email_format_error);
            ((EmailInputBinding) binding).errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadHistory() {

    }

    @Override
    public void loadCash() {

    }

    @Override
    public void loadCoins() {

    }

    @Override
    public void loadGiftCards() {
        // Shows the shared network dialog and logs its display.
        CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(getSupportFragmentManager());
        StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "slots_result_network_show");
        dialog.showDialog();
    }

    @Override
    public void loadRewards(DataResponse<WithRewardResponse> response) {
        // Any code other than 200 keeps the screen open and shows the server message; 200 logs
        // success and closes it.
        if (response.getCode() != 200) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            sendSuccessEvent();
            finish();
        }
    }

    private void sendSuccessEvent() {
        // Types 1 and 2 each send their own success event; other types send none.
        if (formType == 1) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "cash_success");
        }
        if (formType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "rewards_success");
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }


    /**
     * Null or empty returns false before any pattern work.
     */
    public static boolean isValidEmail(String email) {
        if (email == null || "".equals(email)) {
            return false;
        }
        String eL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Any exception is caught and printed, so a failure part-way leaves the remaining texts of
     * that form unset.
     */
    private void bindFormContent(){
        try {
            if(formType == 1){
                ((EmailInputBinding) binding).inputText.setText(ResourceUtils.getFormattedString(R.string.input_your, "Paypal"));
                ((EmailInputBinding) binding).titleText.setText(ExchangeChannels.channelNameFromId(1));
                // The text of a finite double always holds a dot: 5.0 splits into 5 and 0, the
                // zero fraction turns the text into 5, while 5.5 stays 5.5.
                String pre_data = String.valueOf(formValue);
                try {
                    if (pre_data.contains(".")) {
                        String[] split = pre_data.split("\\.");
                        // A fraction in exponent form, such as 0E7 from 1.0E7, makes parseInt
                        // throw; the catch below keeps the original text.
                        if (Integer.parseInt(split[1]) == 0) {
                            pre_data = String.valueOf((int) Float.parseFloat(pre_data));
                        }
                    } else {
                        // Reached only for text without a dot, such as NaN or Infinity.
                        pre_data = String.valueOf((int) Float.parseFloat(pre_data));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // For 5.0 this gives the cash_out string followed by $5.
                String redeem_content = ResourceUtils.getString(R.string.cash_out) + " $" + pre_data;
                ((EmailInputBinding) binding).moneyText.setText(redeem_content);
                ((EmailInputBinding) binding).moneyText.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams title_params = (ConstraintLayout.LayoutParams) ((EmailInputBinding) binding).titleText.getLayoutParams();
                // Sets the title's top margin to 20 dp for this form only; type 2 keeps the
                // layout's margin.
                title_params.topMargin = DensityUtils.dpToPx(20);
                ((EmailInputBinding) binding).titleText.setLayoutParams(title_params);

                ((EmailInputBinding) binding).email1Edit.setHint(R.string.pay_contact_email);
                ((EmailInputBinding) binding).email2Edit.setHint(R.string.pay_confirm_contact_email);
                ((EmailInputBinding) binding).icon1Image.setImageResource(R.mipmap.ic_exchange_paypal);
                ((EmailInputBinding) binding).icon2Image.setImageResource(R.mipmap.ic_exchange_paypal);
                ((EmailInputBinding) binding).submitButton.setText(R.string.cash_out);

                ((EmailInputBinding) binding).optionText1.setText(R.string.cash_content_1);
                ((EmailInputBinding) binding).optionText2.setText(R.string.cash_content_2);
                ((EmailInputBinding) binding).optionText3.setText(getString(R.string.cash_content_3,"support@mail.example"));
                ((EmailInputBinding) binding).optionText4.setVisibility(View.GONE);
            }
            // Type 2 puts the amount and coin type in the title and fills the fourth option line
            // that type 1 hides.
            if(formType == 2){
                ((EmailInputBinding) binding).inputText.setText(ResourceUtils.getFormattedString(R.string.input_your, "Email"));
                // formValue goes into the exchange_cash_start format as a double, so how it prints
                // depends on that string's format specifier.
                String redeem_content = ResourceUtils.getFormattedString(R.string.exchange_cash_start, formValue) + " " + formCoinType;
                ((EmailInputBinding) binding).titleText.setText(redeem_content);
                ((EmailInputBinding) binding).email1Edit.setHint(R.string.contact_email);
                ((EmailInputBinding) binding).email2Edit.setHint(R.string.confirm_contact_email);
                ((EmailInputBinding) binding).icon1Image.setImageResource(R.mipmap.ic_exchange_email);
                ((EmailInputBinding) binding).icon2Image.setImageResource(R.mipmap.ic_exchange_email);

                ((EmailInputBinding) binding).optionText1.setText(ResourceUtils.getFormattedString(R.string.redeem_content_1, formCoinType));
                ((EmailInputBinding) binding).optionText2.setText(ResourceUtils.getFormattedString(R.string.redeem_content_2, formCoinType,formCoinType));
                ((EmailInputBinding) binding).optionText3.setText(R.string.redeem_content_3);
                ((EmailInputBinding) binding).optionText4.setText(getString(R.string.redeem_content_4,"support@mail.example"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
