package com.valnenex.app.oldman.listener;

/**
 * The int passed is a product id, not a list position.
 */
public interface OnTaskItemClickListener {
    void onClick(int productId);
}
