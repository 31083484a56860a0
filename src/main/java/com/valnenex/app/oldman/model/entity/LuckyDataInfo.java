/*
 * Data holder for one record shaped like the sample in the class comment; apart from the boolean
 * isNewRecord, every field is a String, even those whose sample values are numbers. The accessors
 * are bare getters and setters, so any parsing, range check or default is left to callers.
 */
package com.valnenex.app.oldman.model.entity;

public class LuckyDataInfo {


    /**
     * isNewRecord : true
     * name : 奖品A
     * startDate : 2017-12-06 00:00:00
     * endDate : 2017-12-06 00:00:00
     * integral : 999.0
     * rule : 2222222
     * userAmount : 10000
     * probability : 0.2
     * giftAmount : 100
     * designatedUserId : 1
     * giftName : 名称
     * giftIntegral : 23
     * giftType : 2
     * giftId : 0
     * luckyDrawId : 11
     * luckyDrawDetailId : 1
     * productId : 1
     */

    private boolean isNewRecord;
    private String name;
    /**
     * Held as date-time text in the sample and never parsed here, so ordering it against endDate
     * needs explicit parsing.
     */
    private String startDate;
    private String endDate;
    /**
     * Absent from the sample, like giftPicture, so both stay null when the data lacks them.
     */
    private String picture;
    /**
     * The sample value 999.0 has a decimal point, so Integer.parseInt would throw on it; it needs
     * a decimal parse.
     */
    private String integral;
    private String rule;
    /**
     * The sample value 10000 is text; every count and id field below is likewise a String.
     */
    private String userAmount;
    /**
     * The sample value 0.2 is a fraction kept as text, so any numeric use must first parse it as
     * floating point.
     */
    private String probability;
    private String giftAmount;
    private String giftPicture;
    private String designatedUserId;
    private String giftName;
    private String giftIntegral;
    /**
     * The sample value 2 is a code string; compare it with equals, because == on Strings tests
     * identity.
     */
    private String giftType;
    /**
     * A missing value reads as null here, not as 0.
     */
    private String giftId;
    private String luckyDrawId;
    private String luckyDrawDetailId;
    private String productId;

    /**
     * The doubled Is prefix comes from the field being named isNewRecord.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    public String getDesignatedUserId() {
        return designatedUserId;
    }

    public void setDesignatedUserId(String designatedUserId) {
        this.designatedUserId = designatedUserId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIntegral() {
        return giftIntegral;
    }

    public void setGiftIntegral(String giftIntegral) {
        this.giftIntegral = giftIntegral;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getLuckyDrawId() {
        return luckyDrawId;
    }

    public void setLuckyDrawId(String luckyDrawId) {
        this.luckyDrawId = luckyDrawId;
    }

    public String getLuckyDrawDetailId() {
        return luckyDrawDetailId;
    }

    public void setLuckyDrawDetailId(String luckyDrawDetailId) {
        this.luckyDrawDetailId = luckyDrawDetailId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
