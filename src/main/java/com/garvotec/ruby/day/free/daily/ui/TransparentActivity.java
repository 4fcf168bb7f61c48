package com.garvotec.ruby.day.free.daily.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.CashCrazyProgressDialog;

/**
 * A see-through page that shows one dialog over whatever screen is below and closes with it.
 * Type 0 (EXTRA_TRANSPARENT_TYPE) is the Cash Crazy progress of the stored cash task.
 */
public class TransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("EXTRA_TRANSPARENT_TYPE", -1) == 0) {
            CashWithdrawData data = UserStorage.getShareCashData();
            CashCrazyProgressDialog.newInstance(getSupportFragmentManager(), data.getMoney(), data.getCtId())
                    .setDismissListener(dialog -> finish())
                    .showDialog();
        } else {
            finish();
        }
    }
}
