/*
 * Lets the user pick which kind of device to set up and passes that choice on as a type code. It
 * has no presenter and does no setup. All the work happens in onViewClicked, which opens
 * OldSelectWayToContactActivity with type "2" for the ivShouhuan picture or "1" for ivXueyayi.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldUserEquipListPresenter;

public class OldSelectEquipTypeActivity extends BaseActivity {
    ImageView ivBack;
    ImageView ivShouhuan;
    ImageView ivXueyayi;

    @Override
    protected OldUserEquipListPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_equip_type_old;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shouhuan:
                Intent intent = new Intent(this,OldSelectWayToContactActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                // This screen finishes after starting the next one, so going back from the
                // connection screen skips the type choice.
                finish();
                break;
            case R.id.iv_xueyayi:
                Intent intent2 = new Intent(this,OldSelectWayToContactActivity.class);
                intent2.putExtra("type","1");
                startActivity(intent2);
                finish();
                break;
        }
    }
}
