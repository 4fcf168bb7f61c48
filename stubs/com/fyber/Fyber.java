// Stand-in for the Fyber SDK's start-up (a remote offer-wall service that is not here).
package com.fyber;

import android.app.Activity;

public class Fyber {
    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
    }
}
