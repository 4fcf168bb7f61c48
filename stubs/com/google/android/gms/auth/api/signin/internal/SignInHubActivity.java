// Stand-in for Google's sign-in screen: the test user accepts at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
