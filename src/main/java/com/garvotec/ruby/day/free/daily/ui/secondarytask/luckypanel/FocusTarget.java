package com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel;

/**
 * description：选中item状态
 */
public interface FocusTarget {
    /**
     * 设置选中状态
     */
    void setFocus(boolean focus);
}
