/*
 * Binds a daily coins header layout of thirty-five tagged views plus the root, grouped by name
 * into watch, daily, pollfish and news panels, an incentive container and a share-code section,
 * and exposes each as a final field. The static block gives every view id a slot, mapBindings
 * fills an array of that size from the inflated tree, and the constructor casts each slot to its
 * field type. The two inflate overloads build header_daily_coins through DataBindingUtil and
 * return this binding. With no variables declared, executeBindings only clears the dirty flag that
 * markAllDirty sets.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DailyCoinsHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Slot table; its largest value, 35, is why 36 is passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Loading indicator from the com.wang.avi library, held in slot 8 among the watch panel views.
     */
    public final AVLoadingIndicatorView aviWatch;
    public final ConstraintLayout clDaily;
    public final ConstraintLayout clNews;
    public final ConstraintLayout clPollfish;
    public final ConstraintLayout clWatch;
    public final ConstraintLayout coinContainer;
    public final ConstraintLayout contentShareCode;
    public final ImageView imgBg;
    public final ImageView imgCodeDaily;
    public final ImageView imgDaily;
    public final ImageView imgNews;
    public final ImageView imgPollfish;
    public final ImageView imgWatch;
    public final ConstraintLayout incentiveContainer;
    public final ImageView ivInviteCoin;
    public final ImageView ivPollfishCoin;
    private final ConstraintLayout root;
    public final TextView tvCoinTasks;
    public final AppCompatTextView tvDaily;
    public final TextView tvDailyBottom;
    public final TextView tvDailyContent;
    public final AppCompatTextView tvDailyShareCode;
    public final TextView tvDailyTasks;
    public final TextView tvDailyTitle;
    public final TextView tvDailyTop;
    public final TextView tvInviteCoin;
    public final AppCompatTextView tvNews;
    public final TextView tvNewsBottom;
    public final TextView tvNewsTop;
    public final AppCompatTextView tvPollfish;
    public final TextView tvPollfishBottom;
    public final TextView tvPollfishCoin;
    public final TextView tvPollfishTop;
    public final AppCompatTextView tvWatch;
    public final TextView tvWatchBottom;
    public final TextView tvWatchTop;
    
    /**
     * Nonzero while a rebind is pending; after construction the only value set is 1.
     */
    private long dirtyFlags;

    public DailyCoinsHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Replaced by 1 when markAllDirty runs as the last step of this constructor.
        this.dirtyFlags = -1L;
        // Slots run from 0 (root) to 35, so the array length must be at least 36 for slot 35,
        // tv_daily_share_code, to fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, DailyCoinsHeaderBinding.sIncludes, DailyCoinsHeaderBinding.sViewsWithIds);
        this.aviWatch = (AVLoadingIndicatorView)bindings[8];
        this.clDaily = (ConstraintLayout)bindings[9];
        this.clNews = (ConstraintLayout)bindings[21];
        this.clPollfish = (ConstraintLayout)bindings[14];
        // Fields are assigned in name order, not slot order; each cast must match the view class
        // in the slot its id maps to, or a ClassCastException is thrown here.
        this.clWatch = (ConstraintLayout)bindings[3];
        this.coinContainer = (ConstraintLayout)bindings[1];
        this.contentShareCode = (ConstraintLayout)bindings[28];
        this.imgBg = (ImageView)bindings[29];
        this.imgCodeDaily = (ImageView)bindings[30];
        this.imgDaily = (ImageView)bindings[10];
        this.imgNews = (ImageView)bindings[22];
        this.imgPollfish = (ImageView)bindings[15];
        this.imgWatch = (ImageView)bindings[4];
        this.incentiveContainer = (ConstraintLayout)bindings[26];
        this.ivInviteCoin = (ImageView)bindings[33];
        this.ivPollfishCoin = (ImageView)bindings[18];
        this.root = (ConstraintLayout)bindings[0];
        // Drops the layout tag mapBindings used to find the root, now that the root is held in a
        // field.
        this.root.setTag(null);
        this.tvCoinTasks = (TextView)bindings[2];
        // tvDaily, like tvNews, tvPollfish, tvWatch and tvDailyShareCode, is cast to
        // AppCompatTextView rather than plain TextView.
        this.tvDaily = (AppCompatTextView)bindings[13];
        this.tvDailyBottom = (TextView)bindings[12];
        this.tvDailyContent = (TextView)bindings[32];
        this.tvDailyShareCode = (AppCompatTextView)bindings[35];
        this.tvDailyTasks = (TextView)bindings[27];
        this.tvDailyTitle = (TextView)bindings[31];
        this.tvDailyTop = (TextView)bindings[11];
        this.tvInviteCoin = (TextView)bindings[34];
        this.tvNews = (AppCompatTextView)bindings[25];
        this.tvNewsBottom = (TextView)bindings[24];
        this.tvNewsTop = (TextView)bindings[23];
        this.tvPollfish = (AppCompatTextView)bindings[20];
        this.tvPollfishBottom = (TextView)bindings[17];
        this.tvPollfishCoin = (TextView)bindings[19];
        this.tvPollfishTop = (TextView)bindings[16];
        this.tvWatch = (AppCompatTextView)bindings[7];
        this.tvWatchBottom = (TextView)bindings[6];
        this.tvWatchTop = (TextView)bindings[5];
        // Stores this binding on the root view so it can be looked up again from that view.
        this.setRootTag(root);
        this.markAllDirty();
    }
    
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs outside the lock; the library then schedules executeBindings, which here only
        // resets the flag.
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under the lock keeps a concurrent markAllDirty from being lost;
            // no view is written after the reset.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    /**
     * Convenience overload that passes the process-wide default DataBindingComponent to the
     * four-argument inflate.
     */
    public static DailyCoinsHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static DailyCoinsHeaderBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates header_daily_coins and constructs the binding for it; the cast
        // holds only while that layout maps to this class. With attachToRoot true the new view is
        // added to root.
        return (DailyCoinsHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.header_daily_coins, root, attachToRoot, bindingComponent);
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.coin_container, 1);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_coin_tasks, 2);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.cl_watch, 3);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.img_watch, 4);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_watch_top, 5);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_watch_bottom, 6);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_watch, 7);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.avi_watch, 8);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.cl_daily, 9);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.img_daily, 10);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily_top, 11);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily_bottom, 12);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily, 13);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.cl_pollfish, 14);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.img_pollfish, 15);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_pollfish_top, 16);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_pollfish_bottom, 17);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.iv_pollfish_coin, 18);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_pollfish_coin, 19);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_pollfish, 20);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.cl_news, 21);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.img_news, 22);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_news_top, 23);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_news_bottom, 24);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_news, 25);
        // Slots 26 to 35 cover the incentive container, share-code section and invite coin views.
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.incentive_container, 26);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily_tasks, 27);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.content_share_code, 28);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.img_bg, 29);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.img_code_daily, 30);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily_title, 31);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily_content, 32);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.iv_invite_coin, 33);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_invite_coin, 34);
        DailyCoinsHeaderBinding.sViewsWithIds.put(R.id.tv_daily_share_code, 35);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}
