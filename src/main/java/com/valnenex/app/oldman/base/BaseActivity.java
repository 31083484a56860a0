/*
 * Base screen with a presenter. onCreate creates the presenter, sets the layout and binds the
 * views, then calls initView, initData and initListener in that order. onDestroy detaches the
 * presenter, which cancels its subscriptions.
 */
package com.valnenex.app.oldman.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    protected T mPresenter;
    protected StateView mStateView;
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The presenter is created before the hooks run, so each hook can use mPresenter; a null
        // result is allowed and skipped in onDestroy.
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        // This must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    //是否可以滑动关闭页面
    public boolean enableSlideClose() {
        return true;
    }

    public void registerEventBus(Object subscribe) {
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object subscribe) {
        if (EventBus.getDefault().isRegistered(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
