// Stand-in for BottomBarLayout (com.chaychan.library): a row of BottomBarItem children. Tapping an
// item selects it (setStatus true on it, false on the others) and tells the listener; with a
// ViewPager the tap turns the page and a page change selects the item.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private int mCurrentItem;
    private ViewPager mViewPager;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    private List<BottomBarItem> getItems() {
        List<BottomBarItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                items.add((BottomBarItem) child);
            }
        }
        return items;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            final BottomBarItem item = (BottomBarItem) child;
            item.setStatus(getItems().indexOf(item) == mCurrentItem);
            item.setOnClickListener(v -> onItemClick(getItems().indexOf(item)));
        }
    }

    private void onItemClick(int position) {
        if (position < 0) {
            return;
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            // The page change selects the item (onPageSelected).
            mViewPager.setCurrentItem(position, false);
            if (mCurrentItem == position) {
                return;
            }
        }
        select(position);
    }

    private void select(int position) {
        List<BottomBarItem> items = getItems();
        if (position < 0 || position >= items.size()) {
            return;
        }
        mCurrentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == position);
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(items.get(position), position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mCurrentItem = viewPager.getCurrentItem();
        List<BottomBarItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == mCurrentItem);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public BottomBarItem getBottomItem(int position) {
        return getItems().get(position);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
