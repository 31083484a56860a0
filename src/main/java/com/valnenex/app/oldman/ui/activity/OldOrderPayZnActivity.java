/*
 * A pay screen without payment logic: back closes it, and the pay row opens the success screen
 * without sending any request.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldOrderPayZnPresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderPayZnView;

public class OldOrderPayZnActivity extends BaseActivity<OldOrderPayZnPresenter> implements OldIOrderPayZnView
{
    @Override
    protected OldOrderPayZnPresenter createPresenter()
    {
        return new OldOrderPayZnPresenter(this);
    }



    @Override
    public void initData()
    {

    }

    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:finish();
                break;
            case R.id.ll_pay:
                // No extra is attached and this screen is not finished, so pressing back from the
                // success screen returns here.
                startActivity(new Intent(this,OldOrderPaySuccessActivity.class));
                break;
        }
    }

    @Override
    public void initView()
    {

    }




    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pay_zn_old;
    }
}
