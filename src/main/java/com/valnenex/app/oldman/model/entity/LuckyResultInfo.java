/*
 * Two strings, the draw detail id and the gift name, each with a plain getter and setter and no
 * checks.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * The prize a draw picked.
 */
public class LuckyResultInfo {

    private String luckyDrawDetailId;
    private String giftName;

    public String getLuckyDrawDetailId() {
        return luckyDrawDetailId;
    }

    public void setLuckyDrawDetailId(String luckyDrawDetailId) {
        this.luckyDrawDetailId = luckyDrawDetailId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
