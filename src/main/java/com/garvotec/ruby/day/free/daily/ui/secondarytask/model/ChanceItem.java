/*
 * Holds one entry of the level strip: its number, coin amount and lock state, plus display flags
 * that the constructor derives from the level.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.model;

import com.garvotec.ruby.day.free.daily.R;

public class ChanceItem {
    private int id;
    private int coin;
    private boolean unlocked;
    private boolean showTopLine;
    private boolean showBottomLine;
    private boolean highlighted;
    private int type;

    public ChanceItem(int id, int coin, int level, boolean unlocked) {
        this.id = id;
        this.coin = coin;
        // The level is kept in type; getImageRes uses it to pick the picture.
        this.type = level;
        this.unlocked = unlocked;

        // Both lines are shown by default and the top line is never turned off; level 0 is
        // highlighted and level 6 drops the bottom line.
        this.showTopLine = true;
        this.showBottomLine = true;
        this.highlighted = false;
        if (level == 0) {
            this.highlighted = true;
        } else if (level == 6) {
            this.showBottomLine = false;
        }
    }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getImageRes() {
        // Levels 0 to 6 map to seven images; any other value falls back to the level 0 image.
        if (type == 0) {
            return R.mipmap.img_lucky_draw_gifts_1;
        } else if (type == 1) {
            return R.mipmap.img_lucky_draw_gifts_2;
        } else if (type == 2) {
            return R.mipmap.img_lucky_draw_gifts_3;
        } else if (type == 3) {
            return R.mipmap.img_lucky_draw_gifts_4;
        } else if (type == 4) {
            return R.mipmap.img_lucky_draw_gifts_5;
        } else if (type == 5) {
            return R.mipmap.img_lucky_draw_gifts_6;
        } else if (type == 6) {
            return R.mipmap.img_lucky_draw_gifts_7;
        }
        return R.mipmap.img_lucky_draw_gifts_1;
    }
}
