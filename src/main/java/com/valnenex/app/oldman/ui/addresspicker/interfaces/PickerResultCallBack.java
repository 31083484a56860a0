package com.valnenex.app.oldman.ui.addresspicker.interfaces;

import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;

/**
 * The picked region, level by level; street is null when the county has no towns.
 */
public interface PickerResultCallBack {
    void onResult(OldAddressBean province, OldAddressBean city, OldAddressBean country, OldAddressBean street);
}
