/*
 * Public-field holder for one comment: text, author name, an image URL string, a long creation
 * time and an int count.
 */
package com.valnenex.app.oldman.model.entity;

public class Comment {
    public long create_time;
    public String text;
    public String user_profile_image_url;
    public String user_name;
    public int digg_count;

}
