/*
 * Stores one int, so an unset integral reads as 0 rather than null.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * The user's points balance.
 */
public class UserIntegralInfo {

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
