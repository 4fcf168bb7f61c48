/*
 * Describes one scratch card: the image names for its small items, a large image and a target
 * image, plus state flags and the award or result attached to it. The accessor names differ from
 * the fields behind them. isRevealed reads isUsed, isUnlocked reads isFree, and isPreset reads
 * isWinning. All three flags start false.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScratchCard implements Serializable {

    /**
     * The card owns this list and never replaces it. Callers' lists are copied into it, and
     * getSmallRes returns the live instance.
     */
    private List<String> smallRes = new ArrayList<>();

    private String targetImg;
    private String largeImg;

    private int index;
    private boolean isFree;
    private boolean isUsed;
    private int targetIndex;
    private boolean isWinning;
    private Award arwad;
    private CardResult result;

    /**
     * Only the images and the target index are set here. Index, award and result stay at their
     * defaults until their setters run.
     */
    public ScratchCard(List<String> smallRes, int targetIndex, String largeImg, String targetImg) {
        setSmallRes(smallRes);
        this.targetIndex = targetIndex;
        this.largeImg = largeImg;
        this.targetImg = targetImg;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public String getTargetImg() {
        return targetImg;
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the card. A null
     * list throws from addAll after the old contents are already cleared.
     */
    public void setSmallRes(List<String> smallRes) {
        this.smallRes.clear();
        this.smallRes.addAll(smallRes);
    }

    public List<String> getSmallRes() {
        return smallRes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isRevealed() {
        return isUsed;
    }

    public void setRevealed(boolean used) {
        isUsed = used;
    }

    public boolean isUnlocked() {
        return isFree;
    }

    public void setUnlocked(boolean free) {
        isFree = free;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public boolean isPreset() {
        return isWinning;
    }

    public void setPreset(boolean winning) {
        isWinning = winning;
    }

    public Award getArwad() {
        return arwad;
    }

    public void setArwad(Award arwad) {
        this.arwad = arwad;
    }

    public CardResult getResult() {
        return result;
    }

    public void setResult(CardResult result) {
        this.result = result;
    }
}
