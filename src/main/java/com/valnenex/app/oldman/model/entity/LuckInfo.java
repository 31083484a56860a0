package com.valnenex.app.oldman.model.entity;

/**
 * A recent winner of the lucky draw (phone masked) and the prize.
 */
public class LuckInfo {

    private String phone;
    private String giftName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
