/*
 * Carries one score summary as four String fields with getter/setter pairs. Amounts stay text, so
 * callers must parse them before any arithmetic.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 老人版-获取用户总积分
 */
public class UserScoreInfo {

    /**
     * allPrice : 15.6000
     * todayNum : 0.0000
     * allNum : 1.2000
     * list :
     */

    private String allPrice;
    /**
     * The counters are strings like allPrice, so their decimals ("1.2000") are kept as sent.
     */
    private String todayNum;
    private String allNum;
    /**
     * list is a String, not a collection; the sample shows it empty, so callers get whatever raw
     * text arrives.
     */
    private String list;

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(String todayNum) {
        this.todayNum = todayNum;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
