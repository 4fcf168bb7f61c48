/*
 * Tells whether two millisecond timestamps fall on the same calendar day in the device's default
 * time zone.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.log;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

  /**
   * 判断时间是否为同一天
   *
   * @param time1 时间1
   * @param time2 时间2
   * @return true 同一天
   */
  public static boolean isSameDay(long time1, long time2) {
    Calendar target = Calendar.getInstance();
    target.setTime(new Date(time1));
    Calendar now = Calendar.getInstance();
    now.setTime(new Date(time2));
    // Year, month and day-of-month must all match, so two timestamps one millisecond apart across
    // local midnight give false.
    return target.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        target.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
        target.get(Calendar.DATE) == now.get(Calendar.DATE);
  }

}
