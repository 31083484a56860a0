/*
 * Data holder for one ledger row: content, date and points as strings, with type as an int.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * One row of the points ledger; type 1 is points earned, else spent.
 */
public class IntegralDetailInfo {

    private String content;
    private String createDate;
    /**
     * An unset type stays 0, and since only 1 means earned, such a row counts as spent.
     */
    private int type;
    private String integral;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
