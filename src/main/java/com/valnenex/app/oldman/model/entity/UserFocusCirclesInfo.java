/*
 * Holds three strings for a circle: its id, its label and its photo. All start null, and the
 * setters store them unchanged, with no checks.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A circle the user follows.
 */
public class UserFocusCirclesInfo {

    private String id;
    private String label;
    private String photo;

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
}
