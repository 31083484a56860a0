/*
 * Shows the signed-in user's profile page. `initData` fills the gender, signature and city from
 * stored preferences. `loadData` asks the presenter for the user's followed circles and for the
 * `intergral` value, using the token and id read in `initData`, so `initData` must come first.
 * `showUserCircles` then fills the grid or shows the no-data text, and `showUserIntegral` writes
 * the number.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.CircleInfo;
import com.valnenex.app.oldman.presenter.OldUserCenterDataFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserCenterDataView;
import com.valnenex.app.oldman.ui.adapter.GridviewFocusCircleAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.List;

public class OldUserCenterDataFragment extends BaseFragment<OldUserCenterDataFragmentPresenter> implements OldIUserCenterDataView{


    TextView tvLocation;
    TextView tvGender;
    TextView tvIntergral;
    TextView tvUserIntroduction;
    LinearLayout llUserIntroduction;
    GridView gvUserCircle;
    TextView tvNoData;

    private String userToken;
    private String userId;

    @Override
    protected OldUserCenterDataFragmentPresenter createPresenter() {
        return new OldUserCenterDataFragmentPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_user_center_data_old;
    }

    @Override
    public void initData() {
        userToken = (String) SPUtils.get(getActivity(), "user_token","");
        userId = (String) SPUtils.get(getActivity(),"user_id","");
        String sex = (String) SPUtils.get(getActivity(),"user_sex","");
        // The fallback signature applies only when the key is absent; a stored empty string is
        // cleared at 490.
        String sign = (String) SPUtils.get(getActivity(),"user_sign","暂无签名");
        String city = (String) SPUtils.get(getActivity(),"location_city","");

        // "1" shows male, "2" shows female, and anything else, including the empty default, shows
        // unknown.
        if(sex.equals("1")) {
            tvGender.setText("男");
        }else if(sex.equals("2")) {
            tvGender.setText("女");
        }else {
            tvGender.setText("未知");
        }
        if(TextUtils.isEmpty(sign)){
            tvUserIntroduction.setText("");
        }else{
            tvUserIntroduction.setText(sign);
        }
        // An empty city leaves the layout's own text in place.
        if(!TextUtils.isEmpty(city)){
            tvLocation.setText(city);
        }


    }

    @Override
    protected void loadData() {
        //获取用户关注的圈子列表
        mPresenter.getUserCircle(userId,userToken);
        mPresenter.getuserIntegral(userId,userToken);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);//解除绑定
    }

    @Override
    public void showUserCircles(String result) {
        // Both an empty response and an empty parsed list show `tvNoData`. A non-empty list gets a
        // new grid adapter on each call.
        if(!TextUtils.isEmpty(result)){
            List<CircleInfo> userCircles = JSON.parseArray(result,CircleInfo.class);
            if(userCircles!=null && userCircles.size()>0){
                tvNoData.setVisibility(View.GONE);
                GridviewFocusCircleAdapter mAdapter = new GridviewFocusCircleAdapter(getActivity(),userCircles);
                gvUserCircle.setAdapter(mAdapter);
            }else{
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else{
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserIntegral(int intergral) {
        // The int is turned into text because `setText` with an int would treat it as a resource
        // id.
        tvIntergral.setText(intergral+"");
    }
}
