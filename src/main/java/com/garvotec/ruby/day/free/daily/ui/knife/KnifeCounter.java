/*
 * A mutable ticket count that is Serializable, so a whole counter can be put into an Intent or
 * Bundle extra.
 */
package com.garvotec.ruby.day.free.daily.ui.knife;

import java.io.Serializable;

/**
 * Knife-game tickets won on a scratch card.
 */
public class KnifeCounter implements Serializable {

    private int count;

    public KnifeCounter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
