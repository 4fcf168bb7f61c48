/*
 * Registers a single receiver for the system's once-a-minute time-tick broadcast against the
 * application context. On each tick, it has the TimeTicker singleton run its tasks.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.ticker;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**   
 * 全局的时间广播接收器。
 */
public class TimeTickerReceiver extends BroadcastReceiver {

    /** 是否已完成注册 */
    private static boolean registered = false;

    /**
     * 注册该广播接收器。<br/>
     * 注册的接收器只有一个。
     *
     * @return 注册是否成功
     */
    static boolean register(Context context) {
        // This unsynchronized check is a fast path; the second check inside the lock stops two
        // threads from both registering.
        if (registered) return true;
        synchronized (TimeTickerReceiver.class) {
            if (registered) return true;
            if (null == context) {
                return false;
            }
            boolean isAppCtx = false;
            if (context instanceof Application) {
                isAppCtx = true;
            } else {
                isAppCtx = false;
            }
            Context ctx;
            if (!isAppCtx) {
                ctx = context.getApplicationContext();
            } else {
                ctx = context;
            }
            // ACTION_TIME_TICK reaches only receivers registered at runtime, not ones declared in
            // the manifest. If registration throws, registered stays false and a later call tries
            // again.
            try {
                ctx.registerReceiver(new TimeTickerReceiver(),
                    new IntentFilter(Intent.ACTION_TIME_TICK));
                registered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return registered;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TimeTicker.getInstance(context).runTasks();
    }

}
