/*
 * One page of a goods listing: the total count plus the page's items, each item a nested ListBean
 * of string fields.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * A page of goods: count is the total over all pages, list the goods of this page.
 */
public class GoodsListInfo {

    /**
     * Comparing it with the items loaded so far tells whether more pages remain; count 25 with 20
     * loaded leaves 5.
     */
    private int count;
    /**
     * Null until set; check before iterating.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods item; price and integral are both strings, so any arithmetic needs parsing first,
     * and each is null until set.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String picture;
        private String type;
        private String price;
        private String integral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
