/*
 * A JzvdStd subclass that adds nothing beyond its two constructors.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频列表中的播放器
 */
public class MyJZVideoPlayerStandard extends JzvdStd {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    /**
     * Used when the player is inflated from an XML layout.
     */
    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
