/*
 * Reports clicks and long clicks by list position only, so the implementer must look up the item.
 */
package com.valnenex.app.oldman.listener;

public interface OnItemClickListener {
    void onLongClick(int position);

    void onClick(int position);
}
