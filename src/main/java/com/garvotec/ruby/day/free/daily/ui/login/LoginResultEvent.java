/*
 * Carries one result code over EventBus; result holds one of the static codes below.
 */
package com.garvotec.ruby.day.free.daily.ui.login;

public class LoginResultEvent {

    //0成功 1失败
    public static int  successCode=0;
    public static int failureCode=1;
    public static int cancelCode=2;
    public static int logoutCode=3;
    public int result;

    public LoginResultEvent(int result) {
        this.result = result;
    }
}
