/*
 * Data holder for one upcoming holiday: name, days remaining and date, each a string.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 近期节日
 */
public class HolidayInfo {

    private String holidayName;
    /**
     * residueDays is text, so counting or comparing days needs parsing; date is not parsed either.
     */
    private String residueDays;
    private String date;

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public String getResidueDays() {
        return residueDays;
    }

    public void setResidueDays(String residueDays) {
        this.residueDays = residueDays;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
