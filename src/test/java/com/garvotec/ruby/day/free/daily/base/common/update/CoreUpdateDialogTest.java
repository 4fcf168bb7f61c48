/*
 * Checks that in forced mode the update dialog's confirm button opens the app's page in the store
 * app, and that the dialog stays open afterwards. The store package is first installed into
 * Robolectric's package manager, and the update model is built from JSON with an empty path.
 */
package com.garvotec.ruby.day.free.daily.base.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.network.model.UpdateModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreUpdateDialogTest {

    @Test
    public void forcedUpdateOpensTheAppsStorePageAndStaysOpen() {
        // With the store package installed, the dialog's intent can be addressed to it, which the
        // last assertions check.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path is empty, and the test expects the market URI for the app's own package.
        UpdateModel model = new Gson().fromJson("{\"content\":\"A new version\",\"path\":\"\"}", UpdateModel.class);
        UpdateDialog dialog = UpdateDialog.newInstance(activity.getSupportFragmentManager())
                .setUpdateInfo(model).setForceUpdate(true);
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.update_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is read from the application shadow, where Robolectric records
        // activity starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.garvotec.ruby.day.free.daily"), intent.getData());
        assertEquals("com.android.vending", intent.getComponent().getPackageName());
        // Forced mode keeps the dialog showing after the click, so it cannot be closed that way.
        assertTrue(dialog.isShowing());
    }
}
