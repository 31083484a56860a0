/*
 * Keeps one product card: an id, name, price, picture reference, a type code and a points value,
 * all Strings. Because the type is text, a check against "2" needs equals rather than ==, and a
 * null type matches no code. The price and points are unparsed text, and nothing here validates
 * them.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 首页/商城推荐商品 (type 2 为京东图片)
 */
public class RecommendGoodsInfo {

    private String id;
    private String name;
    private String price;
    private String picture;
    private String type;
    private String integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
