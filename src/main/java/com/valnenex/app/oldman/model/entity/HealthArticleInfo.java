/*
 * Data holder for one health article: id, title, contentByList, click, url and photo, all strings
 * with plain getters and setters.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 健康文章
 */
public class HealthArticleInfo {

    private String id;
    private String title;
    private String contentByList;
    /**
     * click is text rather than a number, so sorting or summing it needs parsing first.
     */
    private String click;
    /**
     * url and photo are stored as given, without validation.
     */
    private String url;
    private String photo;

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

    public String getContentByList() {
        return contentByList;
    }

    public void setContentByList(String contentByList) {
        this.contentByList = contentByList;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
