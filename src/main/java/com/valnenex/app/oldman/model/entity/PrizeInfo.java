/*
 * Keeps one prize record: a draw-detail id, gift name, picture reference and creation date, all
 * Strings with no behavior. Fields are null until set, and the date is unparsed text, so ordering
 * prizes by date needs parsing first.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A prize the user won in the lucky draw.
 */
public class PrizeInfo {

    private String luckyDrawDetailId;
    private String giftName;
    private String picture;
    private String createDate;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
