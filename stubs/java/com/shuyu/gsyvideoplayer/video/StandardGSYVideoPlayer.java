package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.IOException;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a black frame with a back button, a title
 * and a start/pause button, playing the url through the host's android.media.MediaPlayer. No
 * surface is attached, so the sound plays and the events are reported, but no picture is drawn.
 * There is no cache: cacheWithPlay is only kept.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_AUTO_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mStartButton;

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;

    private VideoAllCallBack mVideoAllCallBack;
    private MediaPlayer mMediaPlayer;
    private int mState = STATE_NORMAL;
    /** Where to start once prepared; -1 for the beginning. */
    private long mSeekOnStart = -1;
    /** Cleared by onVideoPause while preparing, so the video waits for onVideoResume. */
    private boolean mStartWhenPrepared = true;
    private boolean mPausedByLifecycle;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored in this stub. GSYVideoPlayer uses it to mark the instance as the
     * fullscreen copy of a player.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setContentDescription("播放");
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setContentDescription("返回");
        mBackButton.setPadding(pad, pad, pad, pad);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(mBackButton, new LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP);
        titleParams.leftMargin = dp(44);
        addView(mTitleTextView, titleParams);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /**
     * Sets the source; a running playback stops. Returns false for an empty url.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        releasePlayer();
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        mState = STATE_NORMAL;
        updateStartButton();
        return !TextUtils.isEmpty(url);
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Moves a prepared video to position (ms); before that, the video starts there once prepared.
     */
    public void seekTo(long position) {
        if (mMediaPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSE
                || mState == STATE_AUTO_COMPLETE)) {
            mMediaPlayer.seekTo((int) position);
        } else {
            mSeekOnStart = position;
        }
    }

    /**
     * Plays as soon as the source is prepared, preparing it first if needed.
     */
    public void startAfterPrepared() {
        mStartWhenPrepared = true;
        if (mState == STATE_PREPARING) {
            return;
        }
        if (mState == STATE_PAUSE && mMediaPlayer != null) {
            resumePlayer();
            return;
        }
        startPlayLogic();
    }

    /**
     * Prepares the url from the start (or the pending seek position) and plays it.
     */
    public void startPlayLogic() {
        releasePlayer();
        mStartWhenPrepared = true;
        final String url = mUrl;
        if (TextUtils.isEmpty(url)) {
            onPlayError(url, 0, 0);
            return;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(url, mTitle, this);
        }
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mState = STATE_PREPARING;
        updateStartButton();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(url, mTitle, StandardGSYVideoPlayer.this);
                }
                if (mSeekOnStart > 0) {
                    mp.seekTo((int) mSeekOnStart);
                }
                mSeekOnStart = -1;
                if (mStartWhenPrepared) {
                    mp.start();
                    mState = STATE_PLAYING;
                } else {
                    mState = STATE_PAUSE;
                    mPausedByLifecycle = true;
                }
                updateStartButton();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }
                mState = STATE_AUTO_COMPLETE;
                updateStartButton();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(url, mTitle, StandardGSYVideoPlayer.this);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mMediaPlayer) {
                    onPlayError(url, what, extra);
                }
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onPlayError(url, 0, 0);
        }
    }

    private void onPlayError(String url, int what, int extra) {
        releasePlayer();
        mState = STATE_ERROR;
        updateStartButton();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(url, mTitle, this, what, extra);
        }
    }

    /**
     * The playing position in ms, or 0 when nothing is prepared.
     */
    public long getCurrentPositionWhenPlaying() {
        if (mMediaPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSE)) {
            try {
                return mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            mState = STATE_PAUSE;
            mPausedByLifecycle = true;
            updateStartButton();
        } else if (mState == STATE_PREPARING) {
            mStartWhenPrepared = false;
        }
    }

    public void onVideoResume() {
        if (mState == STATE_PAUSE && mPausedByLifecycle && mMediaPlayer != null) {
            resumePlayer();
        } else if (mState == STATE_PREPARING) {
            mStartWhenPrepared = true;
        }
    }

    /**
     * Stops and frees the host player; setUp or startPlayLogic starts again.
     */
    public void release() {
        releasePlayer();
        mState = STATE_NORMAL;
        updateStartButton();
    }

    private void resumePlayer() {
        mMediaPlayer.start();
        mState = STATE_PLAYING;
        mPausedByLifecycle = false;
        updateStartButton();
    }

    private void releasePlayer() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mPausedByLifecycle = false;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }

    private void clickStartIcon() {
        switch (mState) {
            case STATE_PLAYING:
                mMediaPlayer.pause();
                mState = STATE_PAUSE;
                mPausedByLifecycle = false;
                updateStartButton();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                resumePlayer();
                break;
            case STATE_PREPARING:
                break;
            case STATE_ERROR:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
                startPlayLogic();
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                startPlayLogic();
                break;
        }
    }

    private void updateStartButton() {
        boolean playing = mState == STATE_PLAYING;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mStartButton.setContentDescription(playing ? "暂停" : "播放");
        setKeepScreenOn(playing || mState == STATE_PREPARING);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
