/*
 * Data holder for one collected goods item, one getter and setter per field; every value except
 * productType is a string, so the price stays unparsed text.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A collected goods item; productType 1 is the own shop's, else JD's.
 */
public class CollectGoodsInfo {

    private String productId;
    private String picture;
    /**
     * Being an int, a productType never set stays 0, which, not being 1, falls in the other-shop
     * case.
     */
    private int productType;
    private String productName;
    private String productPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
}
