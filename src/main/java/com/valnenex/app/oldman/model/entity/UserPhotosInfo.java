/*
 * Pairs a total count with a list of ListBean entries, each holding one photo string. count is an
 * int that defaults to 0, while list stays null until set. Nothing here ties count to the list's
 * size.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * 用户相册: one page of photos and the total count.
 */
public class UserPhotosInfo {

    private int count;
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

    public static class ListBean {
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
