/*
 * Serializable data holder for one banner page: two image URLs and two text lines, read in pairs
 * by CrazyBannerItem.setData, with url1 and content1 for the first entry and url2 and content2 for
 * the second. All four fields may be null, since nothing here sets them except the setters.
 */
package com.garvotec.ruby.day.free.daily.ui.cashcrazy.widget;

import java.io.Serializable;

public class CrazyBannerItemModel implements Serializable {
    private String url1; //图片链接
    private String url2;
    private String content1; //文本内容
    private String content2;

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    @Override
    public String toString() {
        // Unset fields appear as null inside the quotes.
        return "CrazyBannerItemModel{" +
                "url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", content1='" + content1 + '\'' +
                ", content2='" + content2 + '\'' +
                '}';
    }
}
