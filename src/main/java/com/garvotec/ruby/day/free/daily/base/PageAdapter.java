/*
 * FragmentPagerAdapter over a list of PageTab entries, each supplying a fragment and a title.
 * getCount reports 0 for a null list. getItem and getPageTitle expect a non-null list and a valid
 * position.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

  private List<PageTab> mPageTabs;

  public PageAdapter(FragmentManager fm, List<PageTab> pageBeans) {
    super(fm);
    // Kept by reference, so later changes to the caller's list show through getCount.
    this.mPageTabs = pageBeans;
  }

  @Override
  public Fragment getItem(int position) {
    return mPageTabs.get(position).fragment;
  }

  @Override
  public int getCount() {
    return mPageTabs == null ? 0 : mPageTabs.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mPageTabs.get(position).title;
  }
}
