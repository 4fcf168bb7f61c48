/*
 * Describes how one item looks and acts: text and icon resource ids, a width and height in dp, a
 * layout id, a background drawable and a click listener. The class declares only getters, and no
 * constructor or setter here assigns the fields.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ItemStyle {
    private int textResId;
    private int iconResId;
    private int widthDp;
    private int heightDp;
    private int layoutId;
    private GradientDrawable background;
    private View.OnClickListener clickListener;

    public int getTextResId() {
        return textResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public GradientDrawable getBackground() {
        return background;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
