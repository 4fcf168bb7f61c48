package com.garvotec.ruby.day.free.daily.base;

/**
 * A no-argument callback; BaseDialogFragment keeps one in callback for subclasses.
 */
public interface ActionCallback {
  void onAction();
}
