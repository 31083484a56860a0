/*
 * Passes the clicked OldTestInfo.ListContentBean itself instead of its position.
 */
package com.valnenex.app.oldman.listener;

import com.valnenex.app.oldman.model.entity.OldTestInfo;

public interface OnTestItemClickListener {
    void onClick(OldTestInfo.ListContentBean listContentBean);
}
