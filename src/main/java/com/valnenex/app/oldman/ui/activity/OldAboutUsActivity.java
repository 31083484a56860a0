/*
 * Plain about screen whose layout supplies all the content; it loads no data, makes no presenter
 * calls and only closes itself when the back arrow is tapped.
 */
package com.valnenex.app.oldman.ui.activity;

import android.widget.ImageView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldAddAddressPresenter;

public class OldAboutUsActivity  extends BaseActivity {



    ImageView ivBack;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us_old;
    }

    @Override
    public void initData() {

    }


    public void onViewClicked() {
        finish();
    }

    @Override
    protected OldAddAddressPresenter createPresenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
