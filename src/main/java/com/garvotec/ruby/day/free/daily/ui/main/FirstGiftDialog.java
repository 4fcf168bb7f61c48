/*
 * Shows the welcome gift as a dialog with the coin amount and two controls that both close it.
 * showIn only creates it with its fragment manager; bindTo then shows it.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.WinDialogBinding2;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

/**
 * The welcome gift of 100,000 coins on the first home visit; the host pays it when it closes.
 */
public class FirstGiftDialog extends BaseDialogFragment<WinDialogBinding2> {

    public static FirstGiftDialog showIn(FragmentManager manager) {
        FirstGiftDialog dialog = new FirstGiftDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    public void bindTo() {
        showDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_first_gift;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shown amount is fixed here at 100000 and formatted with thousands separators, not
        // read from a config.
        binding.winCoinText.setText(MoneyFormatUtils.formatThousands(100000));
        // The claim button and the close icon both just dismiss, so what happens on close cannot
        // depend on which one was tapped.
        binding.winButtonImage.setOnClickListener(v -> dismiss());
        binding.closeImage.setOnClickListener(v -> dismiss());
    }
}
