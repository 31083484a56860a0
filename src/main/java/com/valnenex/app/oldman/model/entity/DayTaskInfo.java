/*
 * Data holder for one daily task: name, remarks and points as strings, state as an int.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * One daily task; state 0 is not done yet.
 */
public class DayTaskInfo {

    private String taskName;
    private String remarks;
    private String integral;
    /**
     * As an int, state stays 0 when never set, so an unset task reads as not done.
     */
    private int state;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
