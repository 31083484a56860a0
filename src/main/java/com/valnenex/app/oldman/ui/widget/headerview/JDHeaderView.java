/*
 * Pull-to-refresh frame with a text header. PtrFrameLayout moves the content and calls
 * onPositionChange. That method slides the header down with the content, switches its text between
 * pull, release and refreshing, and forwards the offset to RefreshDistanceListener.
 */
package com.valnenex.app.oldman.ui.widget.headerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnenex.app.oldman.R;

/**
 * The mall's pull-to-refresh frame: a PtrFrameLayout with a text header above the content that
 * follows the pull, and a listener told of the pull distance.
 */
public class JDHeaderView extends PtrFrameLayout {

    private final TextView mHeader;
    private RefreshDistanceListener mDistanceListener;

    public JDHeaderView(Context context) {
        this(context, null);
    }

    public JDHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
        mHeader.setText(R.string.refresh_pull_down_text);
        // Added at index 0 so the content stays the last child, which is the view PtrFrameLayout
        // treats as content and moves.
        addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRefreshHeight()));
        // Starts one refresh height above the top, out of sight.
        mHeader.setTranslationY(-getRefreshHeight());
    }

    public void setOnRefreshDistanceListener(RefreshDistanceListener listener) {
        mDistanceListener = listener;
    }

    @Override
    protected void onPositionChange(int offset) {
        // Keeps the header's bottom edge at the content's top. Example: with a 180 px refresh
        // height, offset 90 puts the header at -90 with the pull text, and offset 180 shows all of
        // it with the release text.
        mHeader.setTranslationY(offset - getRefreshHeight());
        // PtrFrameLayout sets its refreshing flag before moving to the refresh height and clears
        // it before moving back to 0, so the text matches the state on every move.
        if (isRefreshing()) {
            mHeader.setText(R.string.refresh_ing_text);
        } else {
            mHeader.setText(offset >= getRefreshHeight() ? R.string.refresh_release_text : R.string.refresh_pull_down_text);
        }
        if (mDistanceListener != null) {
            mDistanceListener.onPositionChange(offset);
        }
    }

    public interface RefreshDistanceListener {
        void onPositionChange(int distance);
    }
}
