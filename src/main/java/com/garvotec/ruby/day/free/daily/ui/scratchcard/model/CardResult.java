/*
 * Groups the outcome of one scratched card: a coin award, a dollar award, an optional Clip and
 * raffle counter, and a type code. The two award getters never return null. When no award is
 * stored they build a fresh default instead.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.model;

import com.garvotec.ruby.day.free.daily.ui.knife.KnifeCounter;

import java.io.Serializable;

public class CardResult implements Serializable{

    private Award awardCoin;
    private Award awardDollar;
    private Clip clip;
    private KnifeCounter raffle;
    private int type;
    private boolean showDollarFragment;

    /**
     * The award passed in becomes the coin award, and the dollar award stays unset.
     */
    public CardResult(Award result, int type) {
        this.awardCoin = result;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Award getAwardCoin() {
        // The default is a new type 0, amount 0 award on each call, so changing it with setAmount
        // is lost unless it is stored back through setAwardCoin.
        return awardCoin == null ? new Award(0,0) : awardCoin;
    }

    public void setAwardCoin(Award awardCoin) {
        this.awardCoin = awardCoin;
    }

    public Award getAwardDollar() {
        // Same fallback as the coin award, but with type 1.
        return awardDollar == null ? new Award(1,0) : awardDollar;
    }

    public void setAwardDollar(Award awardDollar) {
        this.awardDollar = awardDollar;
    }

    /**
     * May return null, since the constructor does not set it.
     */
    public Clip getClip() {
        return clip;
    }

    public void setClip(Clip clip) {
        this.clip = clip;
    }

    /**
     * May return null until setRaffle is called.
     */
    public KnifeCounter getRaffle() {
        return raffle;
    }

    public void setRaffle(KnifeCounter raffle) {
        this.raffle = raffle;
    }

    @Override
    public String toString() {
        return "CardResult{" +
                "awardCoin=" + awardCoin +
                ", awardDollar=" + awardDollar +
                ", clip=" + clip +
                ", raffle=" + raffle +
                ", type=" + type +
                ", showDollarFragment=" + showDollarFragment +
                '}';
    }
}
