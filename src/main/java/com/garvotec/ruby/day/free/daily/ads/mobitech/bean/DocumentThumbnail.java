/*
 * One thumbnail: a URL, height and width, all kept as strings exactly as set, with no parsing or
 * checks.
 */
package com.garvotec.ruby.day.free.daily.ads.mobitech.bean;

public class DocumentThumbnail {
    private String url;
    private String height;
    private String width;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
