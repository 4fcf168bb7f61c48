/*
 * Receives the outcome of AuthManager.authenticateWithCallback on the main thread.
 */
package com.garvotec.ruby.day.free.daily.ui.login;

public interface LoginCallback {

    void onLoginDone();

    void onBindSuccess();

    void onSessionExpired();

    void onLoginError();
}
