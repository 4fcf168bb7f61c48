/*
 * Describes one cell on a scratch card, built by one of three constructors. The first takes a
 * type, a numeric value and an image resource. The second takes a raffle counter and an image. The
 * third takes an image name and a target flag. Fields a constructor does not set keep their
 * defaults (0, null or false).
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.model;

import com.garvotec.ruby.day.free.daily.ui.knife.KnifeCounter;

import java.io.Serializable;

public class ScratchItem implements Serializable {

    private float value;
    private int imgRes;
    private String img;
    private int type;
    private boolean isTarget;
    private KnifeCounter raffle;

    public ScratchItem(int type, float value, int imgRes) {
        this.type = type;
        this.value = value;
        this.imgRes = imgRes;
    }

    /**
     * The value stays 0, so the raffle counter is the only amount this kind of item carries.
     */
    public ScratchItem(int type,KnifeCounter raffle,int imgRes){
        this.type = type;
        this.imgRes = imgRes;
        this.raffle = raffle;
    }

    /**
     * Only this constructor can mark an item as a target. The image resource id stays 0.
     */
    public ScratchItem(String img, boolean isTarget, int type) {
        this.img = img;
        this.isTarget = isTarget;
        this.type = type;
    }

    public KnifeCounter getRaffle() {
        return raffle;
    }

    public float getValue() {
        return value;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getImg() {
        return img;
    }

    public boolean isTarget() {
        return isTarget;
    }

    public int getType() {
        return type;
    }
}
