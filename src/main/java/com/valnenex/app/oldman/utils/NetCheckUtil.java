/*
 * Passes the connectivity check unchanged to NetWorkUtils.isNetworkAvailable.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;

public class NetCheckUtil {

    public static boolean checkNet(Context context) {
        return NetWorkUtils.isNetworkAvailable(context);
    }
}
