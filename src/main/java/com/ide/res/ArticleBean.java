/*
 * Holds one article's fields, all fixed at construction, and exposes the title, date, image url
 * and content url.
 */
package com.ide.res;

import java.util.Calendar;

/**
 * One article of the list: author, title, date, image url and the page's content url.
 */
public final class ArticleBean {
    private final String author;
    private final String title;
    /**
     * getDate hands out this same Calendar object, so changing it changes this article's date.
     */
    private final Calendar date;
    private final String imageUrl;
    private final String contentUrl;

    public ArticleBean(String author, String title, Calendar date, String imageUrl, String contentUrl) {
        this.author = author;
        this.title = title;
        this.date = date;
        this.imageUrl = imageUrl;
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public Calendar getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
