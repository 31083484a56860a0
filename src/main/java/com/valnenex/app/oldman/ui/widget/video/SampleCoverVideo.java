/*
 * Video player built on StandardGSYVideoPlayer. Each constructor gives the player's back button
 * the id R.id.back so it can be found with findViewById.
 */
package com.valnenex.app.oldman.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valnenex.app.oldman.R;

/**
 * 带封面的视频播放器; 返回键可用 R.id.back 找到.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * fullFlag is passed straight to the parent constructor.
     */
    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        getBackButton().setId(R.id.back);
    }

    public SampleCoverVideo(Context context) {
        super(context);
        getBackButton().setId(R.id.back);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBackButton().setId(R.id.back);
    }
}
