/*
 * Adapter for an endlessly scrolling banner pager: the reported count is Integer.MAX_VALUE and
 * each position maps onto the banner style list by modulo. Page views come from
 * MainBannerItemBinding holders; plain holders are queued for reuse after destroyItem, while
 * styles whose layout id is 0 get a newly inflated MainPagePresenter that is never queued. Touches
 * on a page post EventBus strings that stop and restart the banner timer and set a scroll flag
 * read through isScrollEnable.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.ruby.day.free.daily.databinding.MainBannerItemBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class BannerPageAdapter extends PagerAdapter implements View.OnTouchListener {

    private List<ItemStyle> mBannerTypes;
    private Queue<HomeBannerViewHolder> mReusableViews;
    private boolean mScrollEnable = true;
    private HomeBannerViewHolder mBannerItemHolder;
    public BannerPageAdapter(List<ItemStyle> banners) {
        mBannerTypes = banners;
        mReusableViews = new ArrayDeque<>();
    }
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeBannerViewHolder holder = mReusableViews.poll();
        // Example: with 3 styles, position 7 uses index 7 % 3 = 1. The list must not be empty, or
        // the modulo divides by zero.
        ItemStyle itemStyle = mBannerTypes.get(position % mBannerTypes.size());

        // A layout id of 0 selects the MainPagePresenter page; it is always newly inflated and its
        // reference kept for getmBannerItemHolder.
        if( itemStyle.getLayoutId()==0){
            holder = new MainPagePresenter(MainBannerItemBinding.inflate(LayoutInflater.from(container.getContext())
                    ,container,false));
            mBannerItemHolder = holder;
        }


        if(holder==null){
            holder = new HomeBannerViewHolder(MainBannerItemBinding.inflate(LayoutInflater.from(container.getContext())
                    ,container,false));
        }

        // The tag lets destroyItem recover the holder from the view the pager hands back.
        holder.itemView.setTag(holder);
        holder.itemView.setOnTouchListener(this);
        holder.bindItem(itemStyle);
        container.addView(holder.itemView);
        // Returning the view itself is what makes the identity check in isViewFromObject match.
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        if (item instanceof View) {
            View itemView = (View) item;
            container.removeView(itemView);
            HomeBannerViewHolder holder = (HomeBannerViewHolder) itemView.getTag();
            holder.release();
            // Presenter holders are released but not queued, so only plain holders are reused by
            // instantiateItem.
            if(holder instanceof MainPagePresenter){
                return;
            }
            mReusableViews.add(holder);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int eventAction = motionEvent.getAction();
        // Other actions, such as moves, leave the flag and timer untouched.
        switch (eventAction){
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still receives the swipe.
        return false;
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public HomeBannerViewHolder getmBannerItemHolder() {
        return mBannerItemHolder;
    }
}
