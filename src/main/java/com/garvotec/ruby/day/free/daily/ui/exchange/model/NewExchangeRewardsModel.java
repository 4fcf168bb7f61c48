/*
 * A Serializable group of rewards holding a title, an image URL and a list of ExchangeRewardsModel
 * entries, with getters only. RewardGroupHolder reads all three to build one horizontal list.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewExchangeRewardsModel implements Serializable {
    private String imgUrl;
    private String title;
    private ArrayList<ExchangeRewardsModel> data;


    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the list itself, so changes made by callers show up in this model.
     */
    public ArrayList<ExchangeRewardsModel> getData() {
        return data;
    }

    /**
     * The data part prints each entry through the ArrayList's own toString.
     */
    @Override
    public String toString() {
        return "NewExchangeRewardsModel{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", data=" + data +
                '}';
    }
}
