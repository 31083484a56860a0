/*
 * Carries one server record as private fields with getter/setter pairs. Every value except the
 * boolean flag is a String, so times keep whatever spacing the server sends, as in the sample "05:
 * 04". Nothing here parses or checks them, and any field the caller never sets stays null.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 首页获取日出日落
 */
public class OldSunUpDownTime{

    /**
     * id : null
     * isNewRecord : false
     * createDate : 2017-08-0106 : 53 : 34
     * richu : 05: 04
     * riluo : 19: 33
     * yuechu : 05: 35
     * yueluo : 18: 54
     * city : 漳州
     */

    private String id;
    private boolean isNewRecord;
    /**
     * Kept as unparsed text; no code here turns it into a date or time.
     */
    private String createDate;
    private String richu;
    private String riluo;
    private String yuechu;
    private String yueluo;
    private String city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The doubled prefix suits bean introspection: stripping "is" leaves IsNewRecord, which
     * decapitalizes to the field name isNewRecord.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRichu() {
        return richu;
    }

    public void setRichu(String richu) {
        this.richu = richu;
    }

    public String getRiluo() {
        return riluo;
    }

    public void setRiluo(String riluo) {
        this.riluo = riluo;
    }

    public String getYuechu() {
        return yuechu;
    }

    public void setYuechu(String yuechu) {
        this.yuechu = yuechu;
    }

    public String getYueluo() {
        return yueluo;
    }

    public void setYueluo(String yueluo) {
        this.yueluo = yueluo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
