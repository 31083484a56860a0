/*
 * Carries one news item: an id, title, author name, one picture reference and a url, all Strings
 * with no validation. Each is null until its setter runs, so code that loads the picture or opens
 * the url must check for null first.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 资讯
 */
public class OldNewsInfo {

    private String id;
    private String title;
    private String authorName;
    private String picOne;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
