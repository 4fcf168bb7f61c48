package com.garvotec.ruby.day.free.daily.base;

/**
 * A no-argument callback; BaseDialogFragment runs the one in callback when the dialog is dismissed.
 */
public interface ActionCallback {
  void onAction();
}
