/*
 * Bundles a channel code, a BottomBarItem from the chaychan library and an isHomeTab flag, all
 * filled by setters after the no-argument constructor. Unset fields read null and false. The
 * boolean's accessors are isHomeTab and setHomeTab.
 */
package com.valnenex.app.oldman.model.event;

import com.chaychan.library.BottomBarItem;

/**
 * 点击底部选项卡刷新当前频道
 */
public class TabRefreshEvent {
    private String channelCode;
    private BottomBarItem bottomBarItem;
    private boolean isHomeTab;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BottomBarItem getBottomBarItem() {
        return bottomBarItem;
    }

    public void setBottomBarItem(BottomBarItem bottomBarItem) {
        this.bottomBarItem = bottomBarItem;
    }

    public boolean isHomeTab() {
        return isHomeTab;
    }

    public void setHomeTab(boolean homeTab) {
        isHomeTab = homeTab;
    }
}
