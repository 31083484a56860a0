/*
 * Holds the result string unparsed, so listeners decode the JSON themselves; the constructor also
 * accepts null.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 今日数据已更新, result 为今日数据列表的 JSON
 */
public class UpdataTodayDataEvent {
    private String result;

    public UpdataTodayDataEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
