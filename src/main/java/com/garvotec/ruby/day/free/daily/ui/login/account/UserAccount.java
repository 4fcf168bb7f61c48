/*
 * Holds the identity that a login provider collects. The provider saves it with
 * UserStorage.saveTempUser, and AuthManager reads it back to fill the server login request.
 */
package com.garvotec.ruby.day.free.daily.ui.login.account;

import java.io.Serializable;

public class UserAccount implements Serializable {

    /*登录类型
     * 0 游客登录
     * 1 Facebook登录
     * 2 Google登录
     * */
    private int loginType;

    private long userId;

    /**
     * Sent as openid for non-guest logins; the providers put the third-party user id here, and the
     * guest provider puts the device id.
     */
    private String thirdId;

    /**
     * Sent as the login token field; for Google this is the id token, and for Facebook the access
     * token.
     */
    private String token;

    private String tokenForBusiness;

    private String displayName;

    private String avatarUrl;

    public UserAccount(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenForBusiness() {
        return tokenForBusiness;
    }

    public void setTokenForBusiness(String tokenForBusiness) {
        this.tokenForBusiness = tokenForBusiness;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Blanks every identity field but keeps loginType, so after a logout init still picks the same
     * provider from the saved account.
     */
    public void clear() {
        userId = 0;
        thirdId = "";
        token = "";
        avatarUrl = "";
        displayName = "";
        tokenForBusiness = "";
    }
}
