/*
 * Data holder for one day's record, shaped like the sample in the class comment, with bare getters
 * and setters only. Every field but isNewRecord is a String, including the date fields, so nothing
 * is parsed, split or validated here. Several fields carry long pre-formatted text in the sample,
 * which this class stores whole. The three photo fields do not appear in the sample at all.
 */
package com.valnenex.app.oldman.model.entity;

public class LunarInfo {

    /**
     * id : 21806
     * isNewRecord : false
     * remarks : null
     * createDate : 2018-04-29 00:00:00
     * updateDate : 2018-04-29 00:00:00
     * day : 2018-04-29
     * week : 一
     * nonglinian : 戊戌年三月廿四
     * yearandweekday : 2018-04-29 戊戌年三月廿四 星期日
     * yi : 祭祀.斋醮.破屋.求嗣.解除.破土.开光.竖柱.伐木.修造动土
     * ji : 安葬.迁葬
     * richu : 乙亥（山头火）
     * riluo : 卯（76）
     * yuechu : 癸卯（金箔金）
     * yueluo : 卯（76）
     * jiejiarione : 节令：【立夏】
     * jiejiaritwo : 建除信息：【建日黄道】 财：北 暗：西南 喜：东北 福贵：西南 阳贵：东南 阴贵：东南
     * jiejiarithree : 五行：【执位属火】 彭祖：【庚辰】戌 冲太岁：【丙辰】
     * lishishangdejintianOne : 历史上的今天：【1045】 苏易简÷中国·北宋：公元996--1039年  苏易简 ( 958～ 1012 ) ,字太简，三台（ 今属四川 ） 人。 年  //2018...【查看详情】↓
     * lishishangdejintianTwo : 【1528】 王寅÷中国·明朝：公元1475--1529年  王寅,字天宾,自号鹤峰等,直隶太平（今安徽当涂）人,王藻长子。 年  //2018-04-...【查看详情】↓
     * lishishangdejintianThree : 【1738】 左宗棠÷中国·清朝：公元1812--1885年  谥号文襄,湖南湘阴人,清朝晚期著名的军事家、政治家。为晚...【查看详情】↓
     * jieqi : 立夏:农历三月十四[公历04-04]
     * chuanyi : 《易堂通书》卷八：沐浴“︱﹌︱﹌〇﹌﹌﹌”。宜斋醮、沐浴、裁衣、会友、裁剪、合帐、开池、纳婢、酝酿、入宅、修屋、祭祀、解除、出行、竖柱上梁、破屋坏灶、拜官上任、赴任之日相向、修仓开库。
     */

    private String id;
    /**
     * The only non-String field; the sample gives false here, where the samples of the other
     * entities show true.
     */
    private boolean isNewRecord;
    /**
     * The sample value is null, so getRemarks can return null and callers should check before use.
     */
    private String remarks;
    /**
     * createDate and updateDate carry a time part in the sample, while day holds only the date;
     * all three are plain text.
     */
    private String createDate;
    private String updateDate;
    private String day;
    private String week;
    private String nonglinian;
    private String yearandweekday;
    /**
     * photosmall, photomiddle and photobig are missing from the sample and stay null unless the
     * data supplies them.
     */
    private String photosmall;
    private String photomiddle;
    private String photobig;
    /**
     * The sample holds several items joined by dots in one string; yi and ji are stored whole and
     * never split here.
     */
    private String yi;
    private String ji;
    /**
     * richu, riluo, yuechu and yueluo each hold short text with bracketed parts in the sample,
     * kept unparsed.
     */
    private String richu;
    private String riluo;
    private String yuechu;
    private String yueluo;
    /**
     * Each of the three jiejiari fields holds a label, a colon and bracketed text in the sample,
     * one line of display text per field.
     */
    private String jiejiarione;
    private String jiejiaritwo;
    private String jiejiarithree;
    /**
     * These are three separate fields rather than a list, so carrying a fourth entry would need a
     * new field and accessor pair; each sample value is long text cut off with an ellipsis.
     */
    private String lishishangdejintianOne;
    private String lishishangdejintianTwo;
    private String lishishangdejintianThree;
    /**
     * Stored as one string even though the sample combines several parts.
     */
    private String jieqi;
    private String chuanyi;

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getNonglinian() {
        return nonglinian;
    }

    public void setNonglinian(String nonglinian) {
        this.nonglinian = nonglinian;
    }

    /**
     * Returns the stored text; nothing here derives it from day or nonglinian, so these fields can
     * disagree.
     */
    public String getYearandweekday() {
        return yearandweekday;
    }

    public void setYearandweekday(String yearandweekday) {
        this.yearandweekday = yearandweekday;
    }

    public String getPhotosmall() {
        return photosmall;
    }

    public void setPhotosmall(String photosmall) {
        this.photosmall = photosmall;
    }

    public String getPhotomiddle() {
        return photomiddle;
    }

    public void setPhotomiddle(String photomiddle) {
        this.photomiddle = photomiddle;
    }

    public String getPhotobig() {
        return photobig;
    }

    public void setPhotobig(String photobig) {
        this.photobig = photobig;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public String getRichu() {
        return richu;
    }

    public void setRichu(String richu) {
        this.richu = richu;
    }

    public String getRiluo() {
        return riluo;
    }

    public void setRiluo(String riluo) {
        this.riluo = riluo;
    }

    public String getYuechu() {
        return yuechu;
    }

    public void setYuechu(String yuechu) {
        this.yuechu = yuechu;
    }

    public String getYueluo() {
        return yueluo;
    }

    public void setYueluo(String yueluo) {
        this.yueluo = yueluo;
    }

    public String getJiejiarione() {
        return jiejiarione;
    }

    public void setJiejiarione(String jiejiarione) {
        this.jiejiarione = jiejiarione;
    }

    public String getJiejiaritwo() {
        return jiejiaritwo;
    }

    public void setJiejiaritwo(String jiejiaritwo) {
        this.jiejiaritwo = jiejiaritwo;
    }

    public String getJiejiarithree() {
        return jiejiarithree;
    }

    public void setJiejiarithree(String jiejiarithree) {
        this.jiejiarithree = jiejiarithree;
    }

    public String getLishishangdejintianOne() {
        return lishishangdejintianOne;
    }

    public void setLishishangdejintianOne(String lishishangdejintianOne) {
        this.lishishangdejintianOne = lishishangdejintianOne;
    }

    public String getLishishangdejintianTwo() {
        return lishishangdejintianTwo;
    }

    public void setLishishangdejintianTwo(String lishishangdejintianTwo) {
        this.lishishangdejintianTwo = lishishangdejintianTwo;
    }

    public String getLishishangdejintianThree() {
        return lishishangdejintianThree;
    }

    public void setLishishangdejintianThree(String lishishangdejintianThree) {
        this.lishishangdejintianThree = lishishangdejintianThree;
    }

    public String getJieqi() {
        return jieqi;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    public String getChuanyi() {
        return chuanyi;
    }

    public void setChuanyi(String chuanyi) {
        this.chuanyi = chuanyi;
    }
}
