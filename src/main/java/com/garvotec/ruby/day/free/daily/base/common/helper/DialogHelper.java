/*
 * Shows the update dialog with the given update details and forced flag, set through chained calls
 * on a new dialog instance.
 */
package com.garvotec.ruby.day.free.daily.base.common.helper;

import android.support.v7.app.AppCompatActivity;

import com.garvotec.ruby.day.free.daily.base.common.update.UpdateDialog;
import com.garvotec.ruby.day.free.daily.network.model.UpdateModel;

public class DialogHelper {

    public static void showDialog(AppCompatActivity activity,boolean force,UpdateModel updateModel){
        // Null or finishing activities are skipped, so no dialog is added to a screen that is
        // closing.
        if(activity !=null && !activity.isFinishing()){
            UpdateDialog.newInstance(activity.getSupportFragmentManager())
                    .setUpdateInfo(updateModel)
                    .setForceUpdate(force)
                    .show();
        }
    }
}
