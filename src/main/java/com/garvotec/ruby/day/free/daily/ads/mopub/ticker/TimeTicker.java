/*
 * Runs periodic tasks off the system's once-a-minute time tick and keeps, per task key, how many
 * runs were accepted today. On each tick, TimeTickerReceiver calls runTasks, which checks isDue
 * for every task on a worker thread and schedules the due ones, possibly after a random delay and
 * possibly on the main thread. A scheduled task passes its daily count to shouldExecute; only if
 * that returns true does markRun save the time and increment the count. TimeTicker and
 * DailyCounter open the same private preferences file.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.ticker;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**   
 * 定时任务在时间分钟广播来临时执行。由广播接收器在收到广播后，开启一个独立的工作线程来执行耗时逻辑。<br/> <br/>
 */
public class TimeTicker extends PrefsStore {

  private static volatile TimeTicker instance;

  private Context context;

  private DailyCounter dayCounter;

  private List<TickerTask> tasks = new ArrayList<TickerTask>();

  /**
   * Building the singleton also registers the tick receiver, so the first getInstance call starts
   * the ticking.
   */
  private TimeTicker(Context context) {
    super(context);
    this.context = context;
    this.dayCounter = new DailyCounter(context);
    TimeTickerReceiver.register(context);
  }

  /**
   * An Activity or Service context is swapped for the application context before the singleton is
   * built, so the long-lived instance holds no short-lived component.
   */
  public static final TimeTicker getInstance(Context context) {
    if (instance == null) {
      synchronized (TimeTicker.class) {
        if (instance == null) {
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
          instance = new TimeTicker(ctx);
        }
      }
    }
    return instance;
  }

  /**
   * 按天记录次数的计数器
   *
   */
  class DailyCounter extends PrefsStore {

    /**
     * 次数的后缀
     */
    private final String countSuffix = "_count";

    /**
     * 天的后缀
     */
    private final String daySuffix = "_day";

    /**
     * Stores, for each base key, the day of the last counted run under key + "_day" and that day's
     * count under key + "_count".
     */
    public DailyCounter(Context context) {
      super(context);
    }

    @Override
    protected String getPrefsName(Context context) {
      return "__toollib_ticker_updatetime";
    }

    @Override
    protected int getPrefsMode(Context context) {
      return Context.MODE_PRIVATE;
    }

    /**
     * 仅保存最后执行的时间
     */
    public void putTimestamp(Context context, String baseKey, long time) {
      if (!TextUtils.isEmpty(baseKey)) {
        putLong(context, baseKey, time);
      }
    }

    /**
     * 获取当前的次数，值为&gt;=0表示有效。
     *
     * @return -2表示参数错误，-1表示尚未执行过，0表示当天没执行过
     */
    public int getDailyCount(Context context, String baseKey) {
      if (TextUtils.isEmpty(baseKey)) {
        return -2;
      }
      // A stored day of 0 means the task never ran. A stored day earlier than today gives 0
      // without resetting anything, because the reset happens in incrementCount.
      int oldDay = getInt(context, baseKey + daySuffix, 0);
      if (oldDay == 0) { // 尚未执行过任务
        return -1;
      }
      int today = getToday();
      if (today > oldDay) { // 已经开始新的一天
        return 0;
      }
      return getInt(context, baseKey + countSuffix, -1);
    }

    /**
     * 递增次数
     */
    public void incrementCount(Context context, String baseKey) {
      if (TextUtils.isEmpty(baseKey)) {
        return;
      }
      int oldDay = getInt(context, baseKey + daySuffix, 0);
      int newCount = 0;
      int today = getToday();
      // The first call for a key also takes this branch, because the missing day reads as 0, so
      // its count starts at 1.
      if (today > oldDay) { // 已经开始新的一天
        putInt(context, baseKey + daySuffix, today);
        newCount = 0;
      } else {
        newCount = getInt(context, baseKey + countSuffix, 0);
      }
      putInt(context, baseKey + countSuffix, ++newCount);
    }

    /**
     * 获取当前日期，值为 年*10000 + 月*100 + 日
     */
    public int getToday() {
      Calendar calendar = Calendar.getInstance();
      // Calendar.MONTH is zero-based, so year Y, MONTH 2, DATE 5 gives Y*10000 + 205; the values
      // still grow from day to day, which is all the comparisons need.
      return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar
          .get(Calendar.DATE);
    }
  }

  protected DailyCounter getDayCounter() {
    return dayCounter;
  }

  /**
   * Each tick starts a new thread, so onReceive returns quickly; synchronized covers only starting
   * the thread, not the loop over tasks.
   */
  synchronized void runTasks() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        for (TickerTask ht : tasks) {
          if (null == ht) {
            continue;
          }

          if (!ht.isDue(context)) {//尚未到达间隔时间，不用执行
            continue;
          }

          ht.schedule(context);
        }
      }
    }).start();
  }

  @Override
  protected int getPrefsMode(Context context) {
    return Context.MODE_PRIVATE;
  }

  @Override
  protected String getPrefsName(Context context) {
    return "__toollib_ticker_updatetime";
  }

  /**
   * Subclasses give the interval to the constructor and decide in shouldExecute, from today's
   * accepted count, whether a run counts.
   */
  public static abstract class TickerTask {
    /** 任务的标志，请确保key不重复 */
    private String key;
    /**
     * 任务运行的间隔时间，毫秒时间戳，例如2分钟对应120000
     */
    private long intervalMillis;
    /** 是否需要等待40秒钟之内的随机延迟后执行 */
    private boolean randomDelay;
    /** 是否要放在主线程中进行 */
    private boolean runOnMainThread;
    /** 是否放弃本任务 */
    private boolean disabled;

    /**
     * Held only in memory and 0 after process start, so each enabled task is due on its first
     * tick.
     */
    private long lastRunTime;

    /**
     * 当前操作的上下文。
     */
    private Context appContext;

    protected TickerTask(long intervalMillis) {
      this.intervalMillis = intervalMillis;
    }

    public abstract boolean shouldExecute(Context context, int count);


    protected boolean isDue(Context context) {
      if (disabled) return false;
      long timePoint = lastRunTime;
      long now = System.currentTimeMillis();
      // Intervals up to one minute are due on every tick. Longer ones get 20 seconds of slack, so
      // an interval of 120000 is due once more than 100000 ms have passed since the last recorded
      // run.
      if (intervalMillis <= 60000L) { // 不超过一分钟
        return true;
      }
      return now - timePoint > intervalMillis - 20000L; // 减少20秒
    }

    protected final void schedule(final Context context) {
      this.appContext = context;
      final boolean runOnMainThread = this.runOnMainThread;
      final boolean randomDelay = this.randomDelay;
      final long milliseconds;
      if (randomDelay) {
        // Example: if nextInt returns -123, then 123 % 40 = 3, giving a 3000 ms delay.
        int i = new Random(System.nanoTime()).nextInt();
        // Random delay within 40 seconds
        milliseconds = Math.abs(i) % 40 * 1000;
      } else {
        milliseconds = 0;
      }

      final Runnable task = new Runnable() {
        @Override
        public void run() {
          // TickerTask is a static class with no reference to a TimeTicker, so it reaches the
          // counter through the singleton.
          final DailyCounter dayCounter = TimeTicker.getInstance(appContext).getDayCounter();
          int count = dayCounter.getDailyCount(appContext, getKey());
          // Only an accepted run updates lastRunTime and the daily count; a rejected run leaves
          // the task due again on the next tick.
          if (shouldExecute(appContext, count)) {
            markRun();
          }
        }
      };
      if (runOnMainThread) {
        if (randomDelay) {
          mainHandler.postDelayed(task, milliseconds);
        } else {
          mainHandler.post(task);
        }
      } else {
        if (randomDelay) {
          new Thread(new Runnable() {
            @Override
            public void run() {
              try {
                Thread.sleep(milliseconds);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
              task.run();
            }
          }).start();
        } else {
          new Thread(task).start();
        }
      }
    }

    public final void markRun() {
      this.lastRunTime = System.currentTimeMillis();
      TimeTicker.getInstance(appContext).getDayCounter()
          .putTimestamp(appContext, getKey(), lastRunTime);
      TimeTicker.getInstance(appContext).getDayCounter().incrementCount(appContext, getKey());
    }

    public final String getKey() {
      // Tasks of the same class without an explicit key share one counter, because the key falls
      // back to the class name.
      return TextUtils.isEmpty(key) ? getClass().getName() : key;
    }

    /**
     * Built on the main looper, so posted tasks run on the UI thread whichever thread schedules
     * them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  }

}
