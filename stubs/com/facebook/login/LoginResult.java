// Stand-in for Facebook's LoginResult: what a successful login hands back (its token is AccessToken.getCurrentAccessToken()).
package com.facebook.login;

public class LoginResult {
    LoginResult() {
    }
}
