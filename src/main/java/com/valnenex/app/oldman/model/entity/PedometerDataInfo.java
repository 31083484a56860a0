/*
 * Keeps a step count, calories and distance, each as a String with no unit or format enforced
 * here; null means the reading was never set, not zero.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 手环计步数据
 */
public class PedometerDataInfo {

    private String stepNum;
    private String calories;
    private String distance;

    public String getStepNum() {
        return stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
