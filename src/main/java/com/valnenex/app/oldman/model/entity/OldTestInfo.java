/*
 * Holds a title and a list of option beans, each a comment text with an int score. The getter
 * returns the stored list itself, so callers that add to or sort it change this object's list. The
 * list is null until set, and a score never set reads 0.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * 测试题: 题目及各选项的分数
 */
public class OldTestInfo {

    private String title;
    private List<ListContentBean> listContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListContentBean> getListContent() {
        return listContent;
    }

    public void setListContent(List<ListContentBean> listContent) {
        this.listContent = listContent;
    }

    public static class ListContentBean {
        private String comment;
        private int score;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
