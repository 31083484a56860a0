/*
 * A screen that only shows the activity_user_tijian_list_old layout with a back arrow. It creates
 * no presenter, loads no data, and closes when the bound back arrow calls onViewClicked.
 */
package com.valnenex.app.oldman.ui.activity;

import android.widget.ImageView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldUserEquipListPresenter;

public class OldUserTijianActivity extends BaseActivity {

    ImageView ivBack;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_tijian_list_old;
    }

    @Override
    protected OldUserEquipListPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {


    }

    public void onViewClicked() {

        finish();
    }
}
