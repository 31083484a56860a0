/*
 * Holds an int index, a single entry bean in user, and a list of the same bean type; each bean has
 * an id, name, photo and int likeNum. Because user and the list items share one type, the same
 * code can render the single entry and the list rows.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * 点赞排行: the caller's place (index) and the users by likes received.
 */
public class RankListInfo {

    /**
     * The index defaults to 0 when absent, so a missing value looks the same as a real 0. Whether
     * counting starts at 0 or 1 is not fixed here.
     */
    private int index;
    private ListBean user;
    private List<ListBean> list;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ListBean getUser() {
        return user;
    }

    public void setUser(ListBean user) {
        this.user = user;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String photo;
        private int likeNum;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
