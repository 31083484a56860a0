/*
 * Keeps a draw id, an int user count and a points value held as text. The count defaults to 0 and
 * the points stay null until set, and nothing here converts between them.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 当前抽奖活动
 */
public class OldLuckyInfo {

    private String luckyDrawId;
    private int userAmount;
    private String integral;

    public String getLuckyDrawId() {
        return luckyDrawId;
    }

    public void setLuckyDrawId(String luckyDrawId) {
        this.luckyDrawId = luckyDrawId;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
