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
     * Both counters are ints, while allPrice stays a string that keeps all four decimals, such as
     * "15.6000".
     */
    private int todayNum;
    private int allNum;
    /**
     * list is a plain string, and the sample holds an empty value for it.
     */
    private String list;

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public int getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(int todayNum) {
        this.todayNum = todayNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
