/*
 * Empty type; the daily coins screen adds one as a placeholder task list item.
 */
package com.garvotec.ruby.day.free.daily.ui.daily;

public class DailyTask {
}
