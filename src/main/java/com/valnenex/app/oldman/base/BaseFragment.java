/*
 * Fragment base with lazy loading driven by setUserVisibleHint. The view is inflated once and
 * reused when the view is re-created, and the setup hooks run only the first time. loadData runs
 * the first time the fragment is visible after a view exists. onFragmentVisibleChange reports
 * changes between visible and hidden, and onDestroy detaches the presenter.
 */
package com.valnenex.app.oldman.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 懒加载：第一次对用户可见时调用loadData()
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;
    protected StateView mStateView;
    protected Activity mActivity;
    private View rootView;
    /**
     * Gates the visibility logic: hints that arrive without a view are ignored until onViewCreated
     * replays them.
     */
    private boolean isViewCreated;
    private boolean isVisible;
    /**
     * Never reset, so loadData runs at most once per fragment instance, even across view
     * re-creation.
     */
    private boolean isDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean isFirstCreate = rootView == null;
        // A kept view may still sit in its old parent, so it is removed before being returned
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        if (isFirstCreate) {
            // getStateViewRoot is called before initView and must return a ViewGroup, or the cast
            // fails.
            mStateView = StateView.inject((ViewGroup) getStateViewRoot());
            initView(rootView);
            initData();
            initListener();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // A true hint may have arrived before the view existed, for example on the first ViewPager
        // page. It was ignored then and is replayed here so that loadData runs.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser && !isDataLoaded) {
            isDataLoaded = true;
            loadData();
        }
        // This fires only on a change: after onDestroyView resets isVisible, the next visible hint
        // reports true again.
        if (isVisibleToUser != isVisible) {
            isVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    protected abstract void loadData();

    //可见状态改变
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    //StateView的根布局，默认为整个页面
    public View getStateViewRoot() {
        return rootView;
    }

    public void registerEventBus(Object subscribe) {
        if (!EventBus.getDefault().isRegistered(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object subscribe) {
        if (EventBus.getDefault().isRegistered(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }
}
