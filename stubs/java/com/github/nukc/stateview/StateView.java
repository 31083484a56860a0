package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for nukc's StateView: a layer injected over a content area that shows a loading, empty
 * or retry page, or hides itself to show the content. The pages are built in code; the loading
 * page can come from a layout given to setLoadingResource.
 */
public class StateView extends FrameLayout {

    private int mLoadingResource;
    private View mLoadingView;
    private View mEmptyView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;
    private final List<View> mHiddenSiblings = new ArrayList<>();

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // covers the content, so touches stop here while a page is shown
        setClickable(true);
        setVisibility(GONE);
    }

    /**
     * Adds a StateView over parent's children. A parent that stacks its children (FrameLayout,
     * RelativeLayout) takes it directly; any other parent is wrapped, in its place, in a
     * FrameLayout holding it and the StateView. A parent not yet attached anywhere (a fragment's
     * root) takes it as a child, and its other children are hidden while a page shows.
     */
    public static StateView inject(ViewGroup parent) {
        // a scroll view holds one child only: the page goes over that child
        if ((parent instanceof ScrollView || parent instanceof NestedScrollView)
                && parent.getChildAt(0) instanceof ViewGroup) {
            parent = (ViewGroup) parent.getChildAt(0);
        }
        StateView stateView = new StateView(parent.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (parent instanceof FrameLayout || parent instanceof RelativeLayout
                || !(parent.getParent() instanceof ViewGroup)) {
            parent.addView(stateView, match);
            return stateView;
        }
        ViewGroup container = (ViewGroup) parent.getParent();
        int index = container.indexOfChild(parent);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        container.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(parent.getContext());
        wrapper.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(stateView, match);
        container.addView(wrapper, index, params);
        return stateView;
    }

    /**
     * The layout shown by showLoading instead of the built-in "加载中…" page.
     */
    public void setLoadingResource(int loadingResource) {
        mLoadingResource = loadingResource;
        if (mLoadingView != null) {
            removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            if (mLoadingResource != 0) {
                mLoadingView = LayoutInflater.from(getContext()).inflate(mLoadingResource, this, false);
            } else {
                mLoadingView = page("加载中…", true);
            }
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = page("暂无数据", false);
        }
        show(mEmptyView);
    }

    /**
     * The retry page; a tap on it goes to the OnRetryClickListener.
     */
    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = page("加载失败，点击重试", false);
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        mRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        show(mRetryView);
    }

    public void showContent() {
        setVisibility(GONE);
        for (View sibling : mHiddenSiblings) {
            sibling.setVisibility(VISIBLE);
        }
        mHiddenSiblings.clear();
    }

    private void show(View page) {
        if (page.getParent() == null) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == page ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        bringToFront();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && !(parent instanceof FrameLayout) && !(parent instanceof RelativeLayout)) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != this && sibling.getVisibility() == VISIBLE) {
                    sibling.setVisibility(GONE);
                    mHiddenSiblings.add(sibling);
                }
            }
        }
    }

    private View page(String text, boolean progress) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        if (progress) {
            page.addView(new ProgressBar(getContext()));
        }
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(0xFF999999);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setGravity(Gravity.CENTER);
        page.addView(label);
        return page;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
