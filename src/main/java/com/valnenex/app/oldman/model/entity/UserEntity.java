/*
 * Plain public-field record of one user's profile data with no methods, so code fills and reads
 * the fields directly.
 */
package com.valnenex.app.oldman.model.entity;

public class UserEntity {

    public long user_id;
    public String name;
    public String avatar_url;
    public String user_auth_info;
    public String description;
    public boolean user_verified;
    public boolean follow;
    public int follower_count;
    public String verified_content;
}
