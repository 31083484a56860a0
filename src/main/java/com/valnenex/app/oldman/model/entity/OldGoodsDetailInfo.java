/*
 * Data holder for one goods record shaped like the sample in the class comment, with bare getters
 * and setters and no checks. The types are mixed: number, integral, integralPrice and
 * collectionType are ints that read 0 when unset. The other numeric-looking values, such as
 * stockWarning, weight, showPrice and freight, are Strings that read null when unset. Flag fields
 * hold 1 or 0 as text in the sample.
 */
package com.valnenex.app.oldman.model.entity;

public class OldGoodsDetailInfo {


    /**
     * id : 644
     * isNewRecord : true
     * name : 洗衣液
     * type : 5
     * stockWarning : 2000
     * number : 2000
     * picture : /upload/images/mall/1.png
     * pictureDetail : /upload/images/mall/1.png
     * weight : 3000
     * integral : 200
     * saleUnit : 桶
     * brandname : 品牌4
     * classifyId : 111
     * isShow : 1
     * introduction : 描述
     * isRecommend : 0
     * isGoods : 1
     * displayGoods : 1
     * showPrice : 100
     * freight : 10
     * integralPrice : 50
     * displayRecommend : 1
     * classifyName : 居家百货
     * collectionType : 0
     */

    private String id;
    private boolean isNewRecord;
    private String name;
    private String type;
    /**
     * Held as text, while number is an int, although both sample values are 2000, so comparing the
     * two needs this one parsed first.
     */
    private String stockWarning;
    /**
     * An int, so a missing value and a true zero both read as 0.
     */
    private int number;
    private String picture;
    /**
     * The sample value is the same path as picture; the two are stored and read independently.
     */
    private String pictureDetail;
    private String weight;
    /**
     * An int here, whereas LuckyDataInfo keeps its integral as a String.
     */
    private int integral;
    private String saleUnit;
    private String brandname;
    private String classifyId;
    /**
     * isShow, isRecommend, isGoods, displayGoods and displayRecommend are text flags, 1 or 0 in
     * the sample, so test them with equals on a String.
     */
    private String isShow;
    private String introduction;
    private String isRecommend;
    private String isGoods;
    private String displayGoods;
    /**
     * showPrice and freight are text, 100 and 10 in the sample, so sums or totals need parsing
     * first.
     */
    private String showPrice;
    private String freight;
    private String displayRecommend;
    /**
     * An int, unlike showPrice, so the two prices need different handling before any arithmetic
     * between them.
     */
    private int integralPrice;
    private String classifyName;
    /**
     * The sample value is 0; as an int, it cannot tell an unset value from an explicit 0.
     */
    private int collectionType;

    /**
     * The pictureDetail accessors come before the others, out of field order, but behave like
     * every other bare accessor here.
     */
    public String getPictureDetail() {
        return pictureDetail;
    }

    public void setPictureDetail(String pictureDetail) {
        this.pictureDetail = pictureDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStockWarning() {
        return stockWarning;
    }

    public void setStockWarning(String stockWarning) {
        this.stockWarning = stockWarning;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsGoods() {
        return isGoods;
    }

    public void setIsGoods(String isGoods) {
        this.isGoods = isGoods;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDisplayRecommend() {
        return displayRecommend;
    }

    public void setDisplayRecommend(String displayRecommend) {
        this.displayRecommend = displayRecommend;
    }

    public String getDisplayGoods() {
        return displayGoods;
    }

    public void setDisplayGoods(String displayGoods) {
        this.displayGoods = displayGoods;
    }

    public int getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(int integralPrice) {
        this.integralPrice = integralPrice;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }
}
