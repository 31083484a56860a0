/*
 * Keeps one summary item: an int type code, a title, a picture reference and an int count. Both
 * ints default to 0, so an item whose type was never set matches none of the documented codes 1 to
 * 3.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 首页最新资讯、圈子、健康各一条 (type 1 资讯, 2 圈子, 3 健康)
 */
public class OldHomeNewsInfo {

    private int type;
    private String title;
    private String pic;
    private int clike;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getClike() {
        return clike;
    }

    public void setClike(int clike) {
        this.clike = clike;
    }
}
