/*
 * Full-screen dialog on the common_network_dialog layout. Its close and button images both dismiss
 * it, and it fills a text view with a contact string. newInstance stores the fragment manager, and
 * showNow or showDialog shows the dialog through showSafely.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.databinding.FailureDialogBinding;

public class CommonNetworkDialog extends BaseDialogFragment<FailureDialogBinding> implements View.OnClickListener {

  /**
   * The manager stored here is the one that showNow later uses.
   */
  public static CommonNetworkDialog newInstance(FragmentManager fm) {
    CommonNetworkDialog dialog = new CommonNetworkDialog();
    dialog.setFragmentManager(fm);
    return dialog;
  }

  public CommonNetworkDialog showNow() {
    this.showSafely(fragmentManager);
    return this;
  }

  @Override
  public BaseDialogFragment showDialog() {
    return showNow();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.common_network_dialog;
  }

  @Override
  public void applyDialogLayout(Dialog dialog) {
    if (dialog != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

      Window window = getDialog().getWindow();
      window.getDecorView().setPadding(0, 0, 0, 0);

      WindowManager.LayoutParams params = window.getAttributes();
      // Fills the screen in both directions, ignoring getWidthRatio, heightRatio and
      // heightFollowsRatio.
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.MATCH_PARENT;

      configureWindow(window);

      window.setAttributes(params);
      window.setBackgroundDrawable(new ColorDrawable());
    }
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both clicks go through dismiss, and so through the base class's alive-activity check.
    binding.closeImage.setOnClickListener(v -> dismiss());
    binding.buttonImage.setOnClickListener(v -> dismiss());
    // The contact text is set in code rather than by the layout.
    binding.emailText.setText("support@helpdesk.example");
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }
}
