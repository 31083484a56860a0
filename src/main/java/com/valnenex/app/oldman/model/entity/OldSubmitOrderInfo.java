/*
 * Carries one created order's id, price, points, paid amount, freight and a type code, all as
 * Strings, plus a nested bean with the product's name, count, picture and type. There is no logic
 * here, and nothing checks how the price, points, paid amount and freight relate, so readers
 * cannot assume the values agree.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A new order as the submit request returns it, with its product.
 */
public class OldSubmitOrderInfo {

    private String orderId;
    private String orderPrice;
    private String payIntegral;
    private String payPrice;
    /**
     * Freight and the amounts are decimal text. Adding them as double can round (0.1 + 0.2 gives
     * 0.30000000000000004), while BigDecimal keeps the sum exact.
     */
    private String freight;
    private String childrenType;
    private ProductDataBean productData;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPayIntegral() {
        return payIntegral;
    }

    public void setPayIntegral(String payIntegral) {
        this.payIntegral = payIntegral;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getChildrenType() {
        return childrenType;
    }

    public void setChildrenType(String childrenType) {
        this.childrenType = childrenType;
    }

    public ProductDataBean getProductData() {
        return productData;
    }

    public void setProductData(ProductDataBean productData) {
        this.productData = productData;
    }

    /**
     * This nested type is static, so it is created independently of the order. productData stays
     * null until set, so readers need a null check before reading the product.
     */
    public static class ProductDataBean {
        private String name;
        private String number;
        private String picture;
        private String productType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}
