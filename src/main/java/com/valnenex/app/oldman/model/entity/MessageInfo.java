/*
 * Holds one message: an id, its text, a creation date as unparsed text, and its author as a nested
 * bean with id, name and photo. Both classes are mutable holders with no validation, and every
 * field is null until its setter runs. Neither defines equals or hashCode, so two instances
 * holding the same data still compare unequal.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 私信: one message between two users.
 */
public class MessageInfo {

    private String id;
    private String content;
    /**
     * This is plain text, not a date type, so sorting or formatting by date needs the caller to
     * parse it first; no format is enforced here.
     */
    private String createDate;
    private CreateByBean createBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public CreateByBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(CreateByBean createBy) {
        this.createBy = createBy;
    }

    /**
     * The class is static, so it can be created without an outer MessageInfo instance.
     */
    public static class CreateByBean {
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
