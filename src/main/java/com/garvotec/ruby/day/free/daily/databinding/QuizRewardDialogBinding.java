/*
 * Collects typed references to the nine views of the quiz_reward_dialog layout: a close button,
 * the gift image, a hint text, three slot views and three FlipView cards. The constructor maps the
 * whole tree once with mapBindings and copies each slot into a final field. It then stores this
 * binding as the root tag and marks itself dirty. No data is bound, so the callers that own this
 * binding drive the views directly, and the rebind machinery only toggles mDirtyFlags between 0x1
 * and 0.
 */
package com.garvotec.ruby.day.free.daily.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ui.quiz.widget.flip.FlipView;

/**
 * Binding for quiz_reward_dialog. The round's reward: three cards fly from the gift to their slots, and the one picked pays (QuizRewardDialog).
 */
public class QuizRewardDialogBinding extends ViewDataBinding {
    /**
     * Id-to-slot table, filled once when the class loads and shared by every instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.gift_image, 2);
        sViewsWithIds.put(R.id.hint_view, 3);
        sViewsWithIds.put(R.id.slot1, 4);
        sViewsWithIds.put(R.id.slot2, 5);
        sViewsWithIds.put(R.id.slot3, 6);
        sViewsWithIds.put(R.id.flip1, 7);
        sViewsWithIds.put(R.id.flip2, 8);
        sViewsWithIds.put(R.id.flip3, 9);
    }

    public final ImageView closeBtn;
    public final ImageView giftImage;
    public final TextView hintView;
    public final View slot1;
    public final View slot2;
    public final View slot3;
    public final FlipView flip1;
    public final FlipView flip2;
    public final FlipView flip3;
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public QuizRewardDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: root at 0, closeBtn, giftImage and hintView at 1 to 3, the slots at 4 to 6
        // and the flip views at 7 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        this.closeBtn = (ImageView) bindings[1];
        this.giftImage = (ImageView) bindings[2];
        this.hintView = (TextView) bindings[3];
        // The three slots are plain Views, so any view type the layout uses for them is accepted.
        this.slot1 = (View) bindings[4];
        this.slot2 = (View) bindings[5];
        this.slot3 = (View) bindings[6];
        // Each flip cast throws ClassCastException unless the layout's view at that id is a
        // FlipView.
        this.flip1 = (FlipView) bindings[7];
        this.flip2 = (FlipView) bindings[8];
        this.flip3 = (FlipView) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the FrameLayout root's marker tag; setRootTag on the next line then stores this
        // binding for the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static QuizRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.quiz_reward_dialog, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write into the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0L;
        }
    }
}
