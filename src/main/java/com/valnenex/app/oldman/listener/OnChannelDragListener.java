/*
 * Adds a drag-start callback taking the row's BaseViewHolder to the three move callbacks inherited
 * from OnChannelListener.
 */
package com.valnenex.app.oldman.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener {
    void onStarDrag(BaseViewHolder holder);
}
