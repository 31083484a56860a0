/*
 * Callback that hands the listener the clicked address entry as a whole OldAddressInfo object.
 */
package com.valnenex.app.oldman.listener;

import com.valnenex.app.oldman.model.entity.OldAddressInfo;

public interface OnAddressListItemClickListener {
    void onClick(OldAddressInfo oldAddressInfo);
}
