package com.valnenex.app.oldman.ui.widget.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh around one content view (its last child): a downward drag while the content
 * is at its top moves the content down; let go past getRefreshHeight() and the handler's
 * onRefreshBegin runs and the content stays open until refreshComplete().
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrHandler mPtrHandler;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;
    private int mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends a refresh: the content goes back to the top. */
    public void refreshComplete() {
        mRefreshing = false;
        moveTo(0);
    }

    /** How far (px) the content must be pulled to start a refresh. */
    protected int getRefreshHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    protected View getContentView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean canPull() {
        View content = getContentView();
        return content != null && !mRefreshing && mPtrHandler != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveTo((int) Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= getRefreshHeight()) {
                        mRefreshing = true;
                        moveTo(getRefreshHeight());
                        mPtrHandler.onRefreshBegin(this);
                    } else {
                        moveTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    /** Moves the content down by offset px. */
    protected void moveTo(int offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        onPositionChange(offset);
    }

    /** Called with the content's offset each time it moves. */
    protected void onPositionChange(int offset) {
    }
}
