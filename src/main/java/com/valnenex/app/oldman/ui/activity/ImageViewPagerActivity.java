/*
 * Shows a list of image URLs full-screen in a ViewPager, with a page counter. onCreate reads the
 * URL list and the start index from the intent, installs the inner adapter and keeps the counter
 * in step through a page-change listener. The adapter builds one zoomable PhotoView per page on
 * demand, loads it through GlideUtils and removes it when the pager discards the page.
 */
package com.valnenex.app.oldman.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.utils.GlideUtils;

import java.util.ArrayList;

/**
 * A post's pictures, one page each, starting at the tapped one. Extras: "mImageUrls" (full URLs)
 * and "position". A tap on a picture closes the screen.
 */
public class ImageViewPagerActivity extends AppCompatActivity {

    private ArrayList<String> mImageUrls;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        mImageUrls = getIntent().getStringArrayListExtra("mImageUrls");
        // A missing extra becomes an empty list, so the adapter and the counter never dereference
        // null.
        if (mImageUrls == null) {
            mImageUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_images);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position);
        // This explicit call is needed because the listener does not fire when the pager is
        // already on the requested page, as with position 0.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Pages are counted from 1, so position 2 of 5 URLs reads "3/5".
        tvIndex.setText((position + 1) + "/" + mImageUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own PhotoView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(ImageViewPagerActivity.this);
            GlideUtils.load(ImageViewPagerActivity.this, mImageUrls.get(position), photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view added in instantiateItem is removed here, so only the pages the pager keeps
            // hold images.
            container.removeView((View) object);
        }
    }
}
