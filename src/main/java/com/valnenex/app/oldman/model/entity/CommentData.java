/*
 * Wrapper whose only field holds one Comment, nesting it under the key comment.
 */
package com.valnenex.app.oldman.model.entity;

public class CommentData {
    public Comment comment;
}
