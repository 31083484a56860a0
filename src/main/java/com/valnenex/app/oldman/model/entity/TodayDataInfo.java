/*
 * Carries one today's-data entry as three strings: an id, a dataTitle and its content. Each is
 * null until set, and there is a plain getter and setter for each, with no checks on the values.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 今日数据一项 (运动、三餐、血压、心率)
 */
public class TodayDataInfo {

    private String id;
    private String dataTitle;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
