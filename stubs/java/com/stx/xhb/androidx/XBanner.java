// Stand-in for XBanner (com.stx.xhb.androidx): a ViewPager in a FrameLayout that pages a list of
// models, inflating the item layout for each page, with auto-play, a clip-children (gallery) mode
// and item clicks.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    /**
     * The auto-play interval is fixed at 3000 ms, and this stub has no setter to change it.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<View> mPageViews = new SparseArray<>();
    private List<?> mModels = new ArrayList<>();
    private int mLayoutResId;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlayAble;
    private boolean mPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mModels.size();
            if (count > 1) {
                // With 3 models, page 2 wraps to (2 + 1) % 3 = 0. The stub keeps one pager page
                // per model, so the pager scrolls back across every page instead of looping on.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(int layoutResId, List<?> models) {
        mLayoutResId = layoutResId;
        mModels = models == null ? new ArrayList<>() : models;
        mPageViews.clear();
        mViewPager.setAdapter(new BannerPagerAdapter());
        updateAutoPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        // Pages made before the adapter was given are filled now.
        for (int i = 0; i < mPageViews.size(); i++) {
            int position = mPageViews.keyAt(i);
            adapter.loadBanner(this, mModels.get(position), mPageViews.valueAt(i), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPageTransformer(Transformer transformer) {
        if (transformer == Transformer.Alpha) {
            mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
                }
            });
        } else {
            // Every transformer but Alpha, Default included, clears any transformer and leaves the
            // pager's own slide. The stub's enum offers only these two effects.
            mViewPager.setPageTransformer(false, null);
        }
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        updateAutoPlay();
    }

    /** True shows a strip of the neighbouring pages beside the current one. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        LayoutParams lp = (LayoutParams) mViewPager.getLayoutParams();
        if (clipChildrenMode) {
            int side = dp(30);
            lp.leftMargin = side;
            lp.rightMargin = side;
            mViewPager.setPageMargin(dp(10));
        } else {
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            mViewPager.setPageMargin(0);
        }
        setClipChildren(!clipChildrenMode);
        mViewPager.setClipChildren(!clipChildrenMode);
        mViewPager.setLayoutParams(lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void updateAutoPlay() {
        // Auto-play needs all three: enabled, at least two models and attached to a window. With
        // one model the banner never pages.
        boolean play = mAutoPlayAble && mModels.size() > 1 && isAttachedToWindow();
        if (play == mPlaying) {
            return;
        }
        mPlaying = play;
        mHandler.removeCallbacks(mAutoPlayTask);
        if (play) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void restartAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
        updateAutoPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds it; letting go restarts the count.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPlaying = false;
            mHandler.removeCallbacks(mAutoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page is inflated fresh and filled only if an adapter is already set. loadImage
            // fills the pages made before it, so setBannerData and loadImage work in either order.
            final View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            final Object model = mModels.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, view, position);
                    }
                }
            });
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, model, view, position);
            }
            container.addView(view);
            mPageViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mPageViews.remove(position);
        }
    }
}
