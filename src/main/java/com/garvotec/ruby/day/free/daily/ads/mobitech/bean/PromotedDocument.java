/*
 * Holds one promoted document: its title and description, click and original links, author name
 * and logo, image URLs and a list of thumbnails. Every field starts as null and is filled only
 * through its setter. Title, description, click URL and image URL are the fields that can be read
 * back.
 */
package com.garvotec.ruby.day.free.daily.ads.mobitech.bean;

import java.util.ArrayList;

public class PromotedDocument {
    private String impressionImageUrl;
    private String title;
    private String description;
    private String clickUrl;
    private String originalUrl;
    private String author;
    private String authorLogo;
    private String imageUrl;
    private String originalImageUrl;
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here too.
     */
    private ArrayList<DocumentThumbnail> thumbnails;

    public void setImpressionImageUrl(String impressionImageUrl) {
        this.impressionImageUrl = impressionImageUrl;
    }

    public String getTitle() {
        // Returns null until setTitle has run.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorLogo(String authorLogo) {
        this.authorLogo = authorLogo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setThumbnails(ArrayList<DocumentThumbnail> thumbnails) {
        this.thumbnails = thumbnails;
    }
}
