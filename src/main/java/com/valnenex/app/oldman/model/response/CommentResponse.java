/*
 * Holds one page of CommentData items in data, with has_more and total_number alongside.
 */
package com.valnenex.app.oldman.model.response;

import com.valnenex.app.oldman.model.entity.CommentData;

import java.util.List;

public class CommentResponse {

    public boolean has_more;
    public List<CommentData> data;
    public int total_number;


}
