/*
 * Mirrors one page of comments as nested data: the page keeps count, pageNo and the comment list,
 * each comment keeps its text, date and author, and every level has plain getters and setters.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * 文章评论: one page of a post's comments.
 */
public class CommentDataInfo {

    /**
     * Both count and pageNo are ints, so a value never set reads as 0.
     */
    private int count;
    private int pageNo;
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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment; createDate is kept as text and is not parsed here.
     */
    public static class ListBean {
        private String id;
        private String comment;
        private String createDate;
        /**
         * Null until set, so the author may be missing.
         */
        private UserBean user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * The comment's author: id, name and photo, all strings.
         */
        public static class UserBean {
            private String id;
            private String name;
            private String photo;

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
        }
    }
}
