/*
 * Tab entry with an int id, a name and a first-show flag string; thirdId reads 0 when unset,
 * unlike the String jdThirdId in GoodsClassfyInfo.ThirdDataBean, which shares the isFirstShow
 * field.
 */
package com.valnenex.app.oldman.model.entity;

public class MallTabsInfo {

    private int thirdId;
    private String isFirstShow;
    private String thirdName;

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public String getIsFirstShow() {
        return isFirstShow;
    }

    public void setIsFirstShow(String isFirstShow) {
        this.isFirstShow = isFirstShow;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }
}
