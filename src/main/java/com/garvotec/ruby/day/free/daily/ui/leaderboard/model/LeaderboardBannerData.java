/*
 * Serializable leaderboard banner entry carrying a type, value, title, name and photo. Only name
 * and photo have getters, and toString prints type, value and title but not name or photo.
 */
package com.garvotec.ruby.day.free.daily.ui.leaderboard.model;

import java.io.Serializable;

public class LeaderboardBannerData implements Serializable {
    private String type;
    private int value;
    private String title;
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public String toString() {
        return "BannerItem{" +
                "type=" + type +
                ", value=" + value +
                ", title='" + title + '\'' +
                '}';
    }
}
