/*
 * Holds one cash amount as a float, set only in the constructor.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.model;

public class ExchangeAmount {
    private float amount;

    public ExchangeAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

}
