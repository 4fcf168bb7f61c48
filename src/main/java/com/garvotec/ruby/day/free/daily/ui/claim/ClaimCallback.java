/*
 * Callback contract with one method for a confirmed action and one for a cancelled one.
 */
package com.garvotec.ruby.day.free.daily.ui.claim;

public interface ClaimCallback {

    void onConfirm();
    void onCancel();
}
