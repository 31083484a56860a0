/*
 * Data holder for one category entry that carries a list of ThirdDataBean sub-entries; the sample
 * in the class comment shows the JSON keys its field names match. Every method is a bare getter or
 * setter with no checks, so unset objects read as null and unset booleans read as false.
 * ThirdDataBean adds isFirstShow, which the sample lacks.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

public class GoodsClassfyInfo {


    /**
     * isNewRecord : true
     * jdFirstId : b52b392d816247968aa7ae8b4125a5f8
     * jdSecondId : 0
     * name : 所有分类
     * thirdData : [{"categoryType":"1","isNewRecord":true,"jdThirdId":"全部","name":"全部","picture":"/sys/category/classify.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"品牌鞋柜","name":"品牌鞋柜","picture":"/upload/images/category/1506407420275.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"鞋靴","name":"鞋靴","picture":"/upload/images/category/鞋靴-拼字.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"居家布艺","name":"居家布艺","picture":"/upload/images/category/居家布艺-拼字.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"内衣","name":"内衣","picture":"/upload/images/category/内衣-拼字.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"外套","name":"外套","picture":"/upload/images/category/1506407512068.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"毛衫/针织衫","name":"毛衫/针织衫","picture":"/upload/images/category/1506407482607.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"裤子","name":"裤子","picture":"/upload/images/category/1506407501068.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"裙子","name":"裙子","picture":"/upload/images/category/1506407460465.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"箱包","name":"箱包","picture":"/upload/images/category/1506407530576.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"童装区，新上架","name":"童装区，新上架","picture":"/upload/images/category/1506407550102.png"},{"categoryType":"1","isNewRecord":true,"jdThirdId":"自营精选包邮","name":"自营精选包邮","picture":"/upload/images/category/1506407587047.png"}]
     */

    private boolean isNewRecord;
    private String jdFirstId;
    /**
     * Held as a String even though the sample value is a digit, so tests on it need equals rather
     * than a numeric comparison.
     */
    private String jdSecondId;
    private String name;
    /**
     * Null until set; the sample list has twelve entries, and in each one jdThirdId is the same
     * text as name.
     */
    private List<ThirdDataBean> thirdData;

    /**
     * The doubled Is prefix comes from the field being named isNewRecord; the nested bean repeats
     * the pattern.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getJdFirstId() {
        return jdFirstId;
    }

    public void setJdFirstId(String jdFirstId) {
        this.jdFirstId = jdFirstId;
    }

    public String getJdSecondId() {
        return jdSecondId;
    }

    public void setJdSecondId(String jdSecondId) {
        this.jdSecondId = jdSecondId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, so edits a caller makes to it change this object.
     */
    public List<ThirdDataBean> getThirdData() {
        return thirdData;
    }

    /**
     * Stores the caller's list reference as it is, so later edits to that list show through here.
     */
    public void setThirdData(List<ThirdDataBean> thirdData) {
        this.thirdData = thirdData;
    }

    public static class ThirdDataBean {
        /**
         * categoryType : 1
         * isNewRecord : true
         * jdThirdId : 全部
         * name : 全部
         * picture : /sys/category/classify.png
         */

        private String categoryType;
        /**
         * A real boolean, unlike categoryType, which stays text although its sample value is a
         * digit.
         */
        private boolean isNewRecord;
        /**
         * In the sample these ids equal the display name and may contain slashes or a full-width
         * comma, so treat the id as free text, not as a numeric key.
         */
        private String jdThirdId;
        private String name;
        /**
         * A path string, which in the sample is relative and starts with a slash.
         */
        private String picture;
        /**
         * Missing from the sample, so it stays null when the data lacks it; MallTabsInfo has a
         * String field of the same name.
         */
        private String isFirstShow;

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getJdThirdId() {
            return jdThirdId;
        }

        public void setJdThirdId(String jdThirdId) {
            this.jdThirdId = jdThirdId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getIsFirstShow() {
            return isFirstShow;
        }

        public void setIsFirstShow(String isFirstShow) {
            this.isFirstShow = isFirstShow;
        }
    }
}
