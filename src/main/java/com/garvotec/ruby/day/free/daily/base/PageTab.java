/*
 * One pager page: the title that PageAdapter shows and the fragment it displays.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.support.v4.app.Fragment;

public class PageTab {
  public String title;
  public Fragment fragment;
}
