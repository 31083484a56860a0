/*
 * Single callback that passes one UserFocusInfo entry, not a position, to the listener.
 */
package com.valnenex.app.oldman.listener;

import com.valnenex.app.oldman.model.entity.UserFocusInfo;

public interface OnCancleClickListener {
    void onClick(UserFocusInfo userFocusInfo);
}
