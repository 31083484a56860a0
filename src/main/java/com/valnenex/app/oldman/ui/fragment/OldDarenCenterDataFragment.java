/*
 * Shows a circle owner's profile details and the circles they publish, for elder mode. initData
 * reads id, labelid, the user id and the token from the arguments. loadData then sends two
 * separate requests. Their replies arrive as JSON strings in showDarenInfo and showDarenrCircles,
 * which fill the text fields and the circle grid.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.os.Bundle;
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
import com.valnenex.app.oldman.model.entity.UserDataInfo;
import com.valnenex.app.oldman.presenter.OldDarenCenterDataFragmentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIDarenCenterDataView;
import com.valnenex.app.oldman.ui.adapter.GridviewFocusCircleAdapter;

import java.util.List;

//老人模式 -- 个人中心首页，显示用户信息展示和发布的圈子信息展示
public class OldDarenCenterDataFragment extends BaseFragment<OldDarenCenterDataFragmentPresenter>
    implements OldIDarenCenterDataView {
    TextView tvLocation;
    TextView tvGender;
    TextView tvIntergral;
    TextView tvUserIntroduction;
    LinearLayout llUserIntroduction;
    GridView gvUserCircle;
    TextView tvNoData;

    private String id;//圈主id
    private String labelid; //圈子id
    private String userToken;
    private String userId; //用户id

    @Override
    protected OldDarenCenterDataFragmentPresenter createPresenter() {
        return new OldDarenCenterDataFragmentPresenter(this);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        id = bundle.getString("id");
        labelid = bundle.getString("labelid");
        userId = bundle.getString("userId");
        userToken = bundle.getString("userToken");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_daren_center_data_old;
    }

    @Override
    protected void loadData() {
        // Both requests carry the owner id with the user id and token. Each reply fills its own
        // views, so neither depends on the other.
        mPresenter.getDarenDataInfo(id, userId, userToken);
        mPresenter.getDarenUserCircle(id, userId, userToken);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showDarenInfo(String resultInfo) {
        UserDataInfo userInfo = JSON.parseObject(resultInfo, UserDataInfo.class);
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends a missing province or city as the text "null", so the contains
        // check turns e.g. "null X" into 未知.
        sb.append(userInfo.getProvince()).append(" ").append(userInfo.getCity());
        String cityName = sb.toString();
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.contains("null")) {
                tvLocation.setText("未知");
            } else {
                tvLocation.setText(cityName);
            }

        } else {
            tvLocation.setText("未知");
        }

        String integral = userInfo.getIntegral();
        tvIntergral.setText(integral);
        // Gender is not taken from the reply; this always shows 保密.
        tvGender.setText("保密");
        tvIntergral.setText(userInfo.getIntegral());

        String text = userInfo.getSign();
        // An empty or missing sign sets empty text, so no earlier introduction stays on screen.
        if (TextUtils.isEmpty(text)) {
            tvUserIntroduction.setText("");
        } else {
            tvUserIntroduction.setText(text);
        }

    }

    @Override
    public void showDarenrCircles(String resultCircle) {
        // The grid is shown only when the reply parses to at least one circle. An empty string or
        // an empty list shows tvNoData instead.
        if (!TextUtils.isEmpty(resultCircle)) {
            List<CircleInfo> circleInfoList = JSON.parseArray(resultCircle, CircleInfo.class);
            if (circleInfoList != null && circleInfoList.size() > 0) {
                tvNoData.setVisibility(View.GONE);
                // A new adapter is built for each reply rather than updating an existing one.
                GridviewFocusCircleAdapter gridviewTagAdapter = new GridviewFocusCircleAdapter(getActivity(), circleInfoList);
                gvUserCircle.setAdapter(gridviewTagAdapter);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }

    }
}
