/*
 * Keeps one circle entry: an id, a label, two photo references and a selected flag. Only the flag
 * is a primitive boolean, so it starts false and every new instance begins unselected; the other
 * fields are null until set.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 推荐圈子. isSelected is kept by the client only (the first-visit grid).
 */
public class OldRecommandCircleInfo {

    private String id;
    private String label;
    private String photo;
    private String photoTwo;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoTwo() {
        return photoTwo;
    }

    public void setPhotoTwo(String photoTwo) {
        this.photoTwo = photoTwo;
    }

    /**
     * The getter is named isSelected rather than getSelected, which the JavaBean convention allows
     * for a boolean property called selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
