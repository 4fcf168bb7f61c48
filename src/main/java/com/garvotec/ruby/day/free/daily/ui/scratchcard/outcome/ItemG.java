/*
 * Stateless class whose single constructor does nothing.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.outcome;

public class ItemG {

    public ItemG(){

    }
}
