/*
 * Built empty and filled through setters, so a reader sees 0 for any int or long that was not set
 * and null for channelCode. progress is a long, while position and commentCount are ints.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 详情页关闭: 带回频道、列表位置、评论数及视频播放进度
 */
public class DetailCloseEvent {
    private String channelCode;
    private int position;
    private int commentCount;
    private long progress;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
