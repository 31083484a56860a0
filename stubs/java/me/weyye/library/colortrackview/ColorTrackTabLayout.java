/*
 * Builds the tab row from plain TextViews in a HorizontalScrollView, whereas the library's
 * ColorTrackTabLayout extends the design-support TabLayout; tab colours, indicator and padding are
 * set only in code, and any layout XML attributes reach only HorizontalScrollView.
 */
package me.weyye.library.colortrackview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for ColorTrackTabLayout: a scrolling row of title tabs tied to a ViewPager. A tap
 * selects the page, a page change selects the tab, and while the pages are dragged the two tabs'
 * text colours blend into each other and the indicator line follows.
 */
public class ColorTrackTabLayout extends HorizontalScrollView {

    /**
     * Text and indicator colours are fixed here, while the library's tabs take them from TabLayout
     * colour attributes such as tabSelectedTextColor.
     */
    private static final int NORMAL_COLOR = 0xFF333333;
    private static final int SELECTED_COLOR = 0xFFF85959;

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private int mTabPaddingLeft;
    private int mTabPaddingRight;
    private int mLastSelectedTabPosition;

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabPaddingLeft = dp(12);
        mTabPaddingRight = dp(12);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * One tab per page, titled by the adapter's getPageTitle; the tab of the current page is
     * selected.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            mTabStrip.addView(createTab(adapter.getPageTitle(i), i),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                trackColor(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        selectTab(viewPager.getCurrentItem());
    }

    private TextView createTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextColor(NORMAL_COLOR);
        tab.setPadding(mTabPaddingLeft, 0, mTabPaddingRight, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        return tab;
    }

    /**
     * Selects the tab and shows its page.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        selectTab(position);
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * The tab that counts as the previous selection, whose colour the next selection resets.
     */
    public void setLastSelectedTabPosition(int position) {
        mLastSelectedTabPosition = position;
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mTabStrip.setIndicatorHeight(height);
    }

    /**
     * Horizontal padding of every tab, in px.
     */
    public void setTabPaddingLeftAndRight(int paddingLeft, int paddingRight) {
        mTabPaddingLeft = paddingLeft;
        mTabPaddingRight = paddingRight;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            tab.setPadding(paddingLeft, tab.getPaddingTop(), paddingRight, tab.getPaddingBottom());
        }
    }

    private void selectTab(int position) {
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        setTabColor(mLastSelectedTabPosition, NORMAL_COLOR);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            setTabColor(i, i == position ? SELECTED_COLOR : NORMAL_COLOR);
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        mLastSelectedTabPosition = position;
        mTabStrip.setIndicator(position, 0f);
        scrollToTab(position);
    }

    private void trackColor(int position, float offset) {
        if (offset <= 0f || position + 1 >= mTabStrip.getChildCount()) {
            return;
        }
        // Each of the two tabs changes colour as a whole; the library's ColorTrackView tabs
        // instead repaint part of the title in the other colour, so the change sweeps across the
        // text.
        setTabColor(position, blend(SELECTED_COLOR, NORMAL_COLOR, offset));
        setTabColor(position + 1, blend(NORMAL_COLOR, SELECTED_COLOR, offset));
        mTabStrip.setIndicator(position, offset);
    }

    private void setTabColor(int position, int color) {
        if (position >= 0 && position < mTabStrip.getChildCount()) {
            ((TextView) mTabStrip.getChildAt(position)).setTextColor(color);
        }
    }

    private static int blend(int from, int to, float fraction) {
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    /**
     * Scrolls so the tab sits in the middle of the strip once it is laid out.
     */
    private void scrollToTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mTabStrip.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    /**
     * The row of tabs; draws the indicator line under the selected one.
     */
    private class TabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mIndicatorHeight;
        private int mIndicatorPosition;
        private float mIndicatorOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(SELECTED_COLOR);
            mIndicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        }

        void setIndicatorHeight(int height) {
            mIndicatorHeight = height;
            invalidate();
        }

        void setIndicator(int position, float offset) {
            mIndicatorPosition = position;
            mIndicatorOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mIndicatorPosition);
            if (mIndicatorHeight <= 0 || tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mIndicatorPosition + 1);
            if (mIndicatorOffset > 0f && next != null) {
                left += (next.getLeft() - left) * mIndicatorOffset;
                right += (next.getRight() - right) * mIndicatorOffset;
            }
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }
    }
}
