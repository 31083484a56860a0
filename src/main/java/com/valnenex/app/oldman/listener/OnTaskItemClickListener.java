package com.valnenex.app.oldman.listener;

/**
 * The int passed is the task's list position.
 */
public interface OnTaskItemClickListener {
    void onClick(int position);
}
