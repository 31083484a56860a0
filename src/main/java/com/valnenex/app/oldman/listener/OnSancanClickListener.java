/*
 * Position-only click and long-click callbacks, the same pair OnItemClickListener declares, listed
 * in reverse order.
 */
package com.valnenex.app.oldman.listener;

public interface OnSancanClickListener {
    void onClick(int position);

    void onLongClick(int position);
}
