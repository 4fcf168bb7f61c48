/*
 * Shows a full-screen tips popup for the secondary task, in which placeholder text in the second
 * line is replaced by coin icons. onViewCreated builds a SpannableString from a string resource.
 * It then puts the same coin image in place of each of seven placeholder strings and wires both
 * the close icon and the button to dismiss. Instances come from newInstance so that show() has a
 * fragment manager. The window layout is the same match-parent, no-padding, empty-background setup
 * used by the skip dialog.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.TipsPopupBinding;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.StringUtils;

public class SecondaryTipsDialog extends BaseDialogFragment<TipsPopupBinding> {

    @Override
    public SecondaryTipsDialog showDialog() {
        // Delegates to show() so that callers of the base-class method reach showSafely.
        return show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The plain string s is passed to each helper call alongside the spannable. The text of a
        // SpannableString cannot change, so positions found in s stay valid for the spans applied
        // to spannableString.
        String s = ResourceUtils.getString(R.string.secondary_task_tips2);
        SpannableString spannableString = new SpannableString(s);
        // Each of the seven placeholder resources is swapped for the same coin mipmap. The calls
        // all work on one spannable, so their spans accumulate.
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_1), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_2), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_3), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_4), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_5), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_6), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.replaceWithImage(s, spannableString, ResourceUtils.getString(R.string.img_place_7), R.mipmap.img_lucky_draw_tips_coin);
        binding.tipsText2.setText(spannableString);
        // Both controls only dismiss the dialog. No event is posted, unlike the skip dialog.
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.btnImage.setOnClickListener(v -> dismiss());
    }


    public static SecondaryTipsDialog newInstance(FragmentManager fm) {
        // The fragment manager is stored because show() passes it to showSafely.
        SecondaryTipsDialog dialog = new SecondaryTipsDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public SecondaryTipsDialog show() {
        showSafely(fragmentManager);
        return this;
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.secondary_tips_dialog;
    }
}
