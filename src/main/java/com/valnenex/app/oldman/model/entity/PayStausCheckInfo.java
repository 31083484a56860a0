/*
 * Keeps an order's state after payment: status, id, amount, payment type, contact name and phone,
 * an address with its id, and a product id and quantity, all as Strings. There is no logic or
 * validation, and every field is null until set.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * An order's state after paying; orderStatus "5" is paid.
 */
public class PayStausCheckInfo {

    /**
     * The status is compared as text, so a check against "5" must use equals rather than ==. On
     * Strings, == tests identity and can be false for equal text read from input.
     */
    private String orderStatus;
    private String orderId;
    /**
     * The amount is text with no fixed scale, so it must be parsed before any arithmetic.
     */
    private String payMoney;
    private String payType;
    private String linkMan;
    private String phone;
    private String address;
    private String addressId;
    private String productId;
    private String productNumber;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }
}
