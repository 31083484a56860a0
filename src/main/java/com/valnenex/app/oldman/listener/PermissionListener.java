/*
 * Permission result callback: onGranted carries no data, while onDenied receives the denied
 * entries as a list of strings.
 */
package com.valnenex.app.oldman.listener;

import java.util.List;

public interface PermissionListener {

    //授权
    void onGranted();

    //拒绝
    void onDenied(List<String> deniedList);
}
