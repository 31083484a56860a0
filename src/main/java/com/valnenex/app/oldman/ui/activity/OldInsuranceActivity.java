/*
 * Presents insurance offers as five tabs above a single web view. initData inflates one tab view
 * per title into the horizontal container and then selects the first tab. Selecting a tab restyles
 * every tab, scrolls the row so the chosen tab sits near the middle, and loads that tab's page
 * into the shared web view. The web view client toggles the progress bar around each load, and a
 * Back key press steps through the web history before the activity's own Back handling applies.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

public class OldInsuranceActivity extends BaseActivity {

    /**
     * The array order fixes each tab's index, which initWeb maps to a page; a new title needs a
     * matching case there, or its tab loads nothing.
     */
    private String[] tabs = {"推荐保险", "健康无忧", "意外保险", "特色保险", "癌症保险"};

    ImageView ivBack;
    LinearLayout llTabsContainer;
    HorizontalScrollView hsvTab;
    ProgressBar mPbLoading;
    WebView mWvContent;
    private int screenWidth;
    private int hsvWidth;

    @Override
    public void initView() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The scroller is taken to be 64 pixels narrower than the screen, so a 1080-pixel screen
        // gives 1016, the width the centring step uses.
        hsvWidth = screenWidth - 64;
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPbLoading.setVisibility(View.GONE);
            }
        });
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbLoading.setProgress(newProgress);
            }
        });
        mWvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //表示按返回键
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // One web view serves all tabs, so its history spans tab switches and Back can
                    // return to a page opened from a different tab without changing which tab is
                    // highlighted.
                    if (mWvContent.canGoBack()) {
                        //后退
                        mWvContent.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        for (int i = 0; i < tabs.length; i++) {
            // Inflating with a null parent means the item's root layout attributes are ignored,
            // and the container's default layout params apply when it is added.
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate = layoutInflater.inflate(R.layout.item_insurance_tab, null);
            TextView tvTab= inflate.findViewById(R.id.tv_tab);
            tvTab.setText(tabs[i]);
            // The loop index is copied to an effectively final local so the anonymous click
            // listener can capture it.
            int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectChildView(finalI);
                }
            });
            llTabsContainer.addView(inflate);
        }
        // Selecting tab 0 here styles the tabs and loads the first page; it must come after the
        // loop, because selectChildView reads the tabs back from the container.
        selectChildView(0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public boolean enableSlideClose() {
        return false;
    }

    public void onViewClicked() {
        finish();
    }

    private void selectChildView(int index) {
        int childCount = llTabsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = llTabsContainer.getChildAt(i);
            TextView tvTab = childAt.findViewById(R.id.tv_tab);
            View underLine = childAt.findViewById(R.id.v_under_line);
            View leftLine = childAt.findViewById(R.id.v_left);
            View rightLine = childAt.findViewById(R.id.v_right);
            // The first tab hides its left divider so the row starts without a leading line; every
            // other tab shows both dividers.
            if (i == 0) {
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.VISIBLE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.VISIBLE);
            }
            if (i == index) {
                tvTab.setTextSize(16);
                tvTab.setTextColor(getResources().getColor(R.color.color_A384FF));
                underLine.setVisibility(View.VISIBLE);
            } else {
                tvTab.setTextSize(14);
                tvTab.setTextColor(getResources().getColor(R.color.color_393d46));
                // INVISIBLE rather than GONE keeps the underline's slot reserved on every tab.
                underLine.setVisibility(View.INVISIBLE);
            }
        }

        View childAt = llTabsContainer.getChildAt(index);
        // Example: left 400, width 200 and hsvWidth 1016 give 400 + 100 − 508 = −8.
        // smoothScrollTo clamps this to 0. Before layout the measured width is 0, so the first
        // call centres on unmeasured positions.
        int  scrollX = childAt.getLeft() + childAt.getMeasuredWidth() / 2 - hsvWidth / 2;
        hsvTab.smoothScrollTo(scrollX,0);

        // Every selection reloads the page, including a tap on the tab that is already selected.
        initWeb(index);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_insurance_old;
    }

    /**
     * Indexes outside 0 to 4 match no case and leave the web view's current page in place.
     */
    private void initWeb(int index) {
        switch (index) {
            case 0:
                mWvContent.loadUrl("https://ztg.zhongan.com/promote/showcase/landingH5.htm?promoteType=2&promotionCode=INST191222698021&redirectType=h5");
                break;
            case 1:
                mWvContent.loadUrl("https://ztg.zhongan.com/promote/showcase/landingH5.htm?promoteType=2&promotionCode=INST191201777090&redirectType=h5");
                break;
            case 2:
                mWvContent.loadUrl("https://ztg.zhongan.com/promote/showcase/landingH5.htm?promoteType=2&promotionCode=INST191258998022&redirectType=h5");
                break;
            case 3:
                mWvContent.loadUrl("https://ztg.zhongan.com/promote/showcase/landingH5.htm?promoteType=2&promotionCode=INST191278598023&redirectType=h5");
                break;
            case 4:
                mWvContent.loadUrl("https://ztg.zhongan.com/promote/showcase/landingH5.htm?promoteType=2&promotionCode=INST191258177093&redirectType=h5");
                break;
        }
    }

}
