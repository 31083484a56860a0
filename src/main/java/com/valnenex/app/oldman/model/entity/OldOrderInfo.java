/*
 * Carries one order row: ids, type and status codes, product details, a third-party name, and
 * money, points and quantity values, all as Strings. It implements Serializable, so an instance
 * can be written out and read back; the result is a separate copy, and changes to one side do not
 * reach the other. No field is validated or converted here.
 */
package com.valnenex.app.oldman.model.entity;

import java.io.Serializable;

/**
 * One row of the order list; handed to the pay screen as an extra.
 */
public class OldOrderInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to the field list alters the computed value
     * and breaks reading copies serialized before that change.
     */
    private String orderId;
    private String orderType;
    private String orderStatus;
    private String productId;
    private String productName;
    private String productPicture;
    private String productType;
    private String thirdName;
    /**
     * The money values are text with no fixed scale. Parsing them as double can introduce rounding
     * (0.1 + 0.2 gives 0.30000000000000004), while BigDecimal keeps them exact.
     */
    private String orderMoney;
    private String payMoney;
    /**
     * The points used and the product quantity are also text; null here means the value was not
     * set, not zero.
     */
    private String useIntegral;
    private String productNumber;
    private String freightMoney;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(String useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(String freightMoney) {
        this.freightMoney = freightMoney;
    }
}
