/*
 * Reports whether ActivityManager lists a running service of the given class under this app's
 * package name. A missing ActivityManager or an empty service list gives false.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
    private static final String TAG = "y";

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        // Integer.MAX_VALUE asks for as many services as the system will report; on newer Android
        // versions getRunningServices lists only the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.isEmpty()) {
            return false;
        }

        android.os.Process.myPid();

        boolean isRunning = false;

        for (int i = 0; i < services.size(); i++) {
            ActivityManager.RunningServiceInfo service = services.get(i);
            if (service.service.getClassName().equals(serviceClass.getName())) {
                // Both the class name and the fixed package name must match, so a class with the
                // same name in another package does not count.
                if ("com.garvotec.ruby.day.free.daily".equals(service.service.getPackageName())) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }
}
