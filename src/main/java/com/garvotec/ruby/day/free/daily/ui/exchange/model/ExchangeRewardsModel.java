/*
 * A Serializable reward entry holding the coin cost, the cash value, the count left and a channel
 * type id. Only coinWdType has a setter; the other three fields have getters only.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.model;

import java.io.Serializable;

public class ExchangeRewardsModel implements Serializable {

    private int cash_gold;
    private int value;
    private int surplus;
    /**
     * A channel id of the kind that ExchangeChannels maps to a name.
     */
    private int coinWdType;

    public int getSurplus() {
        return surplus;
    }

    public int getCashGold() {
        return cash_gold;
    }

    public int getValue() {
        return value;
    }

    public int getCoinWdType() {
        return coinWdType;
    }

    public void setCoinWdType(int coinWdType) {
        this.coinWdType = coinWdType;
    }

    /**
     * coinWdType is left out of this text.
     */
    @Override
    public String toString() {
        return "ExchangeRewardsModel{" +
                "surplus=" + surplus +
                ", cash_gold=" + cash_gold +
                ", value=" + value +
                '}';
    }
}
