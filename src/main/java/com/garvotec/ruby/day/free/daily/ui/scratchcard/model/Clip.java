/*
 * Serializable holder for a single mutable integer count.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.model;

import java.io.Serializable;

public class Clip implements Serializable{

    private int count;

    public Clip(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Clip{" +
                "count=" + count +
                '}';
    }
}
