/*
 * Adapter that shows one optional header row, then a row per data item, then an optional load-more
 * footer. Subclasses bind data rows in convert, using the single layout given to the constructor.
 * Binding the footer while idle marks it loading and posts a load request; the caller then answers
 * with loadMoreComplete, loadMoreFail or loadMoreEnd. Clicks and convert get data indexes with the
 * header row already subtracted.
 */
package com.valnenex.app.oldman.base.baseadapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器：头部布局、加载更多、点击事件
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Data rows use the base adapter's view type 0, so these two values must stay distinct from
     * it.
     */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;

    /**
     * Footer states: DEFAULT requests a load when bound, LOADING waits for the caller, END_GONE
     * removes the footer, and END and FAIL show final or retry text.
     */
    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_END = 3;
    private static final int LOAD_MORE_END_GONE = 4;
    private static final int LOAD_MORE_FAIL = 5;

    private final int mLayoutResId;
    /**
     * Held as given, not copied, so changes to the caller's list show after a notify.
     */
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    /**
     * Largest data index bound so far, -1 for none.
     */
    private int mMaxHasLoadPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes empty, so mData is never null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item, int position);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Resetting the footer to idle lets a list that had ended request more again.
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        // All headers share one vertical LinearLayout, so they take one adapter position however
        // many are added.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        // No footer without a listener, while disabled, on an empty list or after
        // loadMoreEnd(true), so an empty list never requests more.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()
                || mLoadMoreStatus == LOAD_MORE_END_GONE) {
            return 0;
        }
        return 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        // Also turns load-more on, but without a notify; the footer appears on the next refresh.
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    //加载失败：底部显示“加载失败，点击重试”，点击后再次加载
    public void loadMoreFail() {
        mLoadMoreStatus = LOAD_MORE_FAIL;
        notifyDataSetChanged();
    }

    //gone为true时隐藏底部，false时显示“没有更多了”
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = gone ? LOAD_MORE_END_GONE : LOAD_MORE_END;
        notifyDataSetChanged();
    }

    public void resetMaxHasLoadPosition() {
        mMaxHasLoadPosition = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 10 items and a footer give 12 rows.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        // With a header and 10 items, position 0 is the header, 1 to 10 are data and 11, past the
        // data, is the footer.
        if (position - getHeaderLayoutCount() >= mData.size()) {
            return LOADING_VIEW;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // A view has only one parent, so the shared header is detached from an earlier parent
            // before being wrapped again.
            if (mHeaderLayout.getParent() != null) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            TextView loadMore = new TextView(parent.getContext());
            loadMore.setGravity(Gravity.CENTER);
            loadMore.setPadding(0, 30, 0, 30);
            loadMore.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadMore.setOnClickListener(v -> {
                // Only a failed footer reacts: it goes back to idle, and the rebind that follows
                // sends a new request.
                if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                    loadMoreComplete();
                }
            });
            return (K) new BaseViewHolder(loadMore);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // Read at click time since rows move; with a header, adapter position 3 is data index
            // 2, and negative indexes are ignored.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        // END shows the no-more text, FAIL the retry text, and DEFAULT or LOADING the loading
        // text.
        if (viewType == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(mLoadMoreStatus == LOAD_MORE_END ? "没有更多了"
                    : mLoadMoreStatus == LOAD_MORE_FAIL ? "加载失败，点击重试" : "正在加载...");
            if (mLoadMoreStatus == LOAD_MORE_DEFAULT) {
                // Marking LOADING first stops later binds from requesting again until the caller
                // resets the state; posting runs the request after this bind instead of during it.
                mLoadMoreStatus = LOAD_MORE_LOADING;
                holder.itemView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
            }
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition > mMaxHasLoadPosition) {
            mMaxHasLoadPosition = dataPosition;
        }
        convert(holder, mData.get(dataPosition), dataPosition);
    }

    //网格中头部和加载更多占满一行
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Checked at attach time, so the grid layout manager must be set before this adapter for
        // full-width rows to apply.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // Example: with 3 spans, header and footer take 3 cells and each data item 1.
                    return viewType == HEADER_VIEW || viewType == LOADING_VIEW ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
