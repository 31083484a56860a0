/*
 * Describes one entry of a day's health record with four strings: title, data, calorie and juli.
 * Each is null until its setter runs. No setter checks or converts its value, so numeric-looking
 * values stay as text.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 某日健康记录一项
 */
public class TodayDetailInfo {

    private String title;
    private String data;
    private String calorie;
    private String juli;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }
}
