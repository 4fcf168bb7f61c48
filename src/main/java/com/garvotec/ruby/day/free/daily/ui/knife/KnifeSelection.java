package com.garvotec.ruby.day.free.daily.ui.knife;

/**
 * One knife of the level's supply, shown in the knife list; used once thrown.
 */
public class KnifeSelection {
    public boolean used;

    public KnifeSelection(boolean used) {
        this.used = used;
    }
}
