/*
 * Holds one egg's value text, type code and opened flag; opened starts false because the
 * constructor leaves it unset.
 */
package com.garvotec.ruby.day.free.daily.ui.goldeneggs;

import java.io.Serializable;

/**
 * 砸金蛋
 */
public class GoldenEgg implements Serializable {
    public String value;
    public int type;
    public boolean opened;

    public GoldenEgg(String value, int type) {
        this.value = value;
        this.type = type;
    }
}
