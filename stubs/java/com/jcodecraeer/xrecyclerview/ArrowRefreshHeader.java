// Stand-in for XRecyclerView's refresh header: the first list item, as tall as the pull, with an
// arrow, a spinner, a status line and the last refresh time. Built in code.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;

    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private final TextView mTimeTextView;
    private final int mRefreshHeight;
    private int mState = STATE_NORMAL;
    private int mProgressStyle;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        // Height 0 hides it; the pull sets the height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshHeight = dp(60);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));

        mArrowImageView = new ImageView(context);
        mArrowImageView.setImageResource(android.R.drawable.arrow_down_float);
        content.addView(mArrowImageView, new LayoutParams(dp(24), dp(24)));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        content.addView(mProgressBar, new LayoutParams(dp(24), dp(24)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = dp(10);
        content.addView(texts, textsParams);

        mStatusTextView = new TextView(context);
        mStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(mStatusTextView);

        mTimeTextView = new TextView(context);
        mTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeTextView.setVisibility(GONE);
        texts.addView(mTimeTextView);

        setState(STATE_NORMAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setRefreshTimeVisible(boolean show) {
        mTimeTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    /** Kept for the caller; the spinner is the platform's small progress bar whatever the style. */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    public int getRefreshHeight() {
        return mRefreshHeight;
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int h = Math.max(0, height);
        if (lp != null && lp.height != h) {
            // The list may have replaced the params with its own; they are changed in place.
            lp.height = h;
            requestLayout();
        }
    }

    /** Follows the finger: grows or shrinks, and says whether letting go would refresh. */
    public void onMove(float delta) {
        if (mState == STATE_REFRESHING) {
            return;
        }
        setVisibleHeight((int) (getVisibleHeight() + delta));
        setState(getVisibleHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mArrowImageView.setVisibility(VISIBLE);
                mArrowImageView.setRotation(180);
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mArrowImageView.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
                mStatusTextView.setText("正在刷新...");
                setVisibleHeight(mRefreshHeight);
                break;
            default:
                mArrowImageView.setVisibility(VISIBLE);
                mArrowImageView.setRotation(0);
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("下拉刷新");
                break;
        }
    }

    /**
     * Here the header drops to height 0 at once, and the time line changes only when a refresh was
     * running. XRecyclerView's own header always updates the time, shows a done state, and then
     * animates the height back down after a short delay.
     */
    public void refreshComplete() {
        if (mState == STATE_REFRESHING) {
            mTimeTextView.setText("上次更新：" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        }
        reset();
    }

    public void reset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
