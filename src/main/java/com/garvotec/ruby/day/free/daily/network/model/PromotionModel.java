/*
 * Describes one entry parsed from a promotion list, holding a package name, text fields and three
 * URLs, all as strings. Only the package name, cover URL and download URL have getters. title,
 * iconUrl, type and desc are parsed but reach callers only through toString.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionModel implements Serializable {

    @SerializedName("package_name")
    private String pkgName;
    @SerializedName("title")
    private String title;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("cover_url")
    private String coverUrl;
    /**
     * Maps download_url to dlUrl. Like the other strings here, it is null when its key is missing.
     */
    @SerializedName("download_url")
    private String dlUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("desc")
    private String desc;

    public String getPkgName() {
        return pkgName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    @Override
    public String toString() {
        return "PromotionModel{" +
                "pkgName='" + pkgName + '\'' +
                ", title='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", dlUrl='" + dlUrl + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
