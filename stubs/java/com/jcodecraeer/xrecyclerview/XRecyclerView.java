// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView with pull-down refresh,
// load-more at the end and header views. The caller's adapter is wrapped so that the refresh header
// and the added headers come first and the load-more footer last.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000000;
    private static final int TYPE_FOOTER = 10000001;
    private static final int TYPE_HEADER_BASE = 10000002;
    // The header grows by half the finger's travel.
    private static final float DRAG_RATE = 2f;

    private final List<View> mHeaderViews = new ArrayList<>();
    private ArrowRefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private int limitNumberToCallLoadMore = 1;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mPulling;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        mFootView.setProgressStyle(style);
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) {
            return;
        }
        pullRefreshEnabled = enabled;
        if (!enabled) {
            mRefreshHeader.reset();
        }
        notifyWrapChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        notifyWrapChanged();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyWrapChanged();
    }

    /** Shows the refresh header and asks the listener for the first page again. */
    public void refresh() {
        // Unlike XRecyclerView, which calls onRefresh only when pull refresh is on, this stub asks
        // the listener to refresh even with pull refresh off. In that case it only skips showing
        // the header.
        if (mLoadingListener == null || mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        if (pullRefreshEnabled) {
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            scrollToPosition(0);
        }
        mLoadingListener.onRefresh();
    }

    /** Closes the refresh header; a refreshed list starts paging again. */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private void notifyWrapChanged() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private int getHeadersCount() {
        return (pullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
    }

    /** The list shows its first item (the refresh header, 0 high until pulled) at the top edge. */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || mWrapAdapter == null) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = y;
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling) {
                    mRefreshHeader.onMove((y - mLastY) / DRAG_RATE);
                    mLastY = y;
                    return true;
                }
                // A downward drag at the top starts the pull; the list and its items get a cancel.
                float dy = y - mDownY;
                if (dy > mTouchSlop && dy > Math.abs(ev.getRawX() - mDownX) && isOnTop()
                        && mRefreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
                    mPulling = true;
                    mLastY = y;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mRefreshHeader.getState() == ArrowRefreshHeader.STATE_RELEASE_TO_REFRESH
                            && mLoadingListener != null) {
                        mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
                        mLoadingListener.onRefresh();
                    } else {
                        mRefreshHeader.reset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Asks for the next page once the last visible item is within the limit of the end. */
    private void checkLoadMore() {
        if (mLoadingListener == null || mWrapAdapter == null || !loadingMoreEnabled || isLoadingData
                || isNoMore || mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int innerCount = mWrapAdapter.mInner.getItemCount();
        if (innerCount == 0) {
            return;
        }
        int lastVisible = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            lastVisible = Math.max(lastVisible, getChildAdapterPosition(getChildAt(i)));
        }
        if (lastVisible == NO_POSITION) {
            return;
        }
        if (lastVisible - getHeadersCount() >= innerCount - limitNumberToCallLoadMore) {
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Refresh header, added headers, the caller's items, then the footer. The caller's change
     * notifications are passed on shifted by the header count.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int offset = getHeadersCount();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + offset + i, toPosition + offset + i);
                }
            }
        };

        WrapAdapter(Adapter inner) {
            mInner = inner;
            mInner.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        private int innerPosition(int position) {
            int inner = position - getHeadersCount();
            return inner >= 0 && inner < mInner.getItemCount() ? inner : -1;
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + mInner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int headerStart = pullRefreshEnabled ? 1 : 0;
            if (position < headerStart) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                return TYPE_HEADER_BASE + position - headerStart;
            }
            int inner = innerPosition(position);
            return inner >= 0 ? mInner.getItemViewType(inner) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedHolder(detached(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(detached(mFootView));
            }
            int header = viewType - TYPE_HEADER_BASE;
            if (header >= 0 && header < mHeaderViews.size()) {
                return new FixedHolder(detached(mHeaderViews.get(header)));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int inner = innerPosition(position);
            if (inner >= 0 && !(holder instanceof FixedHolder)) {
                mInner.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int inner = innerPosition(position);
            if (inner >= 0 && !(holder instanceof FixedHolder)) {
                mInner.onBindViewHolder(holder, inner, payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            return holder instanceof FixedHolder || mInner.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
