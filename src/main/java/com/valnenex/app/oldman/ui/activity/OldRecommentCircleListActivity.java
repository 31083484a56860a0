/*
 * Shows a three-column grid of recommended circles, lets the user toggle any of them, and sends
 * the chosen ids as one follow request. initData reads the stored user id and token and asks the
 * presenter for the list, and the raw JSON reply fills the adapter. Each item tap flips that
 * circle's selected flag, and the button collects the flagged ids. After a successful follow the
 * user id is recorded in a preference and the screen closes. While circles are shown, back and
 * slide-close are both blocked.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.OldRecommandCircleInfo;
import com.valnenex.app.oldman.presenter.OldRecommentCircleListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIRecommentCircleListView;
import com.valnenex.app.oldman.ui.adapter.OldRecommendCircleListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的圈子
 */

public class OldRecommentCircleListActivity  extends BaseActivity<OldRecommentCircleListPresenter> implements OldIRecommentCircleListView,
        PositionChangedListener {

    RecyclerView recyclerView;
    Button btnSet;
    private OldRecommendCircleListAdapter adapter;
    /**
     * This list is handed to the adapter when it is created, but replies go through
     * adapter.setNewData, so the rest of the class reads adapter.getData() rather than this field.
     */
    private List<OldRecommandCircleInfo> circleList = new ArrayList<>();


    /**
     * Set in initData from the "user_id" preference, which OldRegistActivity writes on
     * registration. It defaults to "" and is reused for the follow request and for the value
     * recorded after it.
     */
    private String  userId;

    private String goodsId;
    private String token;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recommend_circle_list_old;
    }

    @Override
    protected OldRecommentCircleListPresenter createPresenter() {
        return new OldRecommentCircleListPresenter(this);
    }

    @Override
    public void initView() {
        // Three columns, scrolling vertically, with the layout not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OldRecommendCircleListAdapter(this, R.layout.item_recommend_circle_list, circleList);
        adapter.setEnableLoadMore(true);

        adapter.setListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                       // Selection is stored on the data item itself, so onViewClicked can later
                       // find the chosen circles by scanning the adapter's data. The full refresh
                       // redraws the toggled cell.
                       OldRecommandCircleInfo circleInfo = (OldRecommandCircleInfo) adapter.getData().get(position);
                        circleInfo.setSelected(!circleInfo.isSelected());
                        adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // 拿到登陆用户的userid
        userId = (String) SPUtils.get(this,"user_id","");
        token = (String) SPUtils.get(this,"user_token","");
        // 获取用户的关注的推荐圈子..
        mPresenter.getRecommandCircle(userId, token);
    }


    @Override
    public void getRecommandCircleDataList(String resultStr) {
        JSONObject responseObj = JSON.parseObject(resultStr);
        // A missing "code" reads as 0, which is not 200.
        int code = responseObj.getIntValue("code");
        if (code == 200) {
            String circleDataList = responseObj.getString("result");
            // The result string is checked before parsing, so an empty string, "[]" or the literal
            // "null" leaves the current grid untouched. Only a non-empty parsed list replaces it.
            // If nothing is ever loaded the list stays empty, and that is what lets onBackPressed
            // close the screen.
            if (!TextUtils.isEmpty(circleDataList) && !circleDataList.equals("[]")&& !circleDataList.equals("null") ) {
                List<OldRecommandCircleInfo> circleDataLists = JSON.parseArray(circleDataList, OldRecommandCircleInfo.class);
                if (circleDataLists != null && circleDataLists.size() > 0) {
                    adapter.getData().clear();
                    adapter.setNewData(circleDataLists);
                }
            }
        }
    }

    /**
     * Required by PositionChangedListener; the position it reports is ignored here.
     */
    @Override
    public void currentPosition(int position) {
    }

    @Override
    public void addFoucsCircles(String result) {
        JSONObject responseObj = JSON.parseObject(result);
        Integer code = responseObj.getIntValue("code");
        String message = responseObj.getString("message");
        // On success the user id plus a trailing comma is appended to "is_recommended_circles", so
        // "" becomes "u1," for user id u1, and the screen closes. Any other code shows the
        // server's message and keeps the screen open.
        if(code == 200){
            String  recommended_circles = (String) SPUtils.get(this,"is_recommended_circles","");
               recommended_circles = recommended_circles+userId+",";
            SPUtils.put(this,"is_recommended_circles",recommended_circles);
            finish();
        }else{
            ToastUtils.showShort(message);
        }


    }

    public void onViewClicked() {
        List<OldRecommandCircleInfo>  circleInfos = adapter.getData();
        // 根据 这个找到id..
        List<String > circleIds = new ArrayList<>();
        // Collects the ids of items that are toggled on, in grid order.
        for (int i = 0 ;i < circleInfos.size() ;i++){
            OldRecommandCircleInfo temp = circleInfos.get(i);
            if(temp.isSelected()){
                circleIds.add(temp.getId());
            }
        }

        int size = circleIds.size();
        // With nothing selected no request is sent, and the tap is silently ignored.
        if(size == 0){
            return ;
        }
        String circlesId = "";
        // Joins the ids with commas and no trailing comma: selected ids 4 and 9 give "4,9".
        for (int i= 0 ;i < size;i++){
            if(i ==size -1){
                circlesId = circlesId + circleIds.get(i);
            }else{
                circlesId = circlesId + circleIds.get(i) +",";
            }
        }

        // 关注选中的圈子..
        mPresenter.foucsCircles(userId,token,circlesId);
    }

    /**
     * Slide-close is off and back is ignored while circles are listed, so then the only way out is
     * finish() after a successful follow.
     */
    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // 列表为空时允许返回, 否则禁止掉返回按键.
        if (adapter.getData().isEmpty()) {
            super.onBackPressed();
        }
    }
}
