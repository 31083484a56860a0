/*
 * Data holder for one first-level category: id, name, picture and url, all strings with plain
 * getters and setters.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A first-level goods category (left column of the category screen).
 */
public class FirstClassfyInfo {

    private String jdFirstId;
    private String name;
    private String picture;
    /**
     * url and picture are kept as given; nothing here checks or builds them.
     */
    private String url;

    public String getJdFirstId() {
        return jdFirstId;
    }

    public void setJdFirstId(String jdFirstId) {
        this.jdFirstId = jdFirstId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
