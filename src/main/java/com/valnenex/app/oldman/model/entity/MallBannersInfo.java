/*
 * Data holder for one banner: title, content, picture and productId, all strings with plain
 * getters and setters.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 轮播图 (资讯、商城)
 */
public class MallBannersInfo {

    private String title;
    private String content;
    private String picture;
    /**
     * productId is text and null until set, so a banner may carry no product.
     */
    private String productId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
