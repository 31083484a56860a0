/*
 * Shows the registration list layout, where the only working control is the back icon. It has no
 * presenter, because createPresenter returns null, and initView and initData do nothing, so
 * nothing is loaded into the layout. The binder calls onViewClicked() when back is tapped, and
 * that finishes the activity.
 */
package com.valnenex.app.oldman.ui.activity;

import android.widget.ImageView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.IntegralDetailInfo;
import com.valnenex.app.oldman.presenter.OldUserEquipListPresenter;
import com.valnenex.app.oldman.ui.adapter.OldIntegralDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description c-挂号列表页面
 */
public class OldUserGuahaoActivity extends BaseActivity {
    ImageView ivBack;
    private OldIntegralDetailListAdapter mAdapter;
    private List<IntegralDetailInfo> listData = new ArrayList<>();
    private String token, uid;

    /**
     * The class extends the raw BaseActivity, which lets this override narrow the return type; it
     * returns null, so no presenter calls can be made here.
     */
    @Override
    protected OldUserEquipListPresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_guahao_list_old;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Takes no arguments because back is the only bound click, so no id check is needed.
     */
    public void onViewClicked() {
        finish();
    }
}
