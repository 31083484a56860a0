/*
 * Two-pane category browser. initData reads the stored user id and token and requests first-level
 * categories. showFirstClassfy inflates one row per category into the left column, highlights the
 * first row and requests its sub-categories. Tapping a row moves the highlight and requests that
 * row's sub-categories. showAllClassfy rebuilds the right column with one section per second-level
 * category, each holding a grid of third-level entries that open the goods list.
 * currentGoodsClassView, the highlighted row, is shared by the click handler and showAllClassfy.
 * The row's hidden text views carry its id and banner data.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.FirstClassfyInfo;
import com.valnenex.app.oldman.model.entity.GoodsClassfyInfo;
import com.valnenex.app.oldman.presenter.OldGoodsAllClassfyPresenter;
import com.valnenex.app.oldman.presenter.view.OldIGoodsAllClassfyView;
import com.valnenex.app.oldman.ui.adapter.GoodsClassGridViewAdapter;
import com.valnenex.app.oldman.ui.widget.MyGridView;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.List;

public class OldGoodsAllClassfyActivity extends BaseActivity<OldGoodsAllClassfyPresenter> implements OldIGoodsAllClassfyView {
    ImageView ivBack;
    LinearLayout llSearch;
    LinearLayout llGoodsClassRoot;
    ScrollView svGoodsClassRoot;
    LinearLayout llGoodsClass;
    ScrollView svGoodsClass;
    private List<FirstClassfyInfo> firstClassfyInfos;
    /**
     * Set by addGoodsClass for the first row and replaced on every row tap. showAllClassfy reads
     * banner data from it.
     */
    private View currentGoodsClassView;
    private String token;
    private String userId;

    @Override
    protected OldGoodsAllClassfyPresenter createPresenter() {
        return new OldGoodsAllClassfyPresenter(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        userId = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        mPresenter.getFirstClassfy(userId, token);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_all_classfy;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * One handler serves both bound views and picks its action by view id. Other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, OldSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showFirstClassfy(String json) {
        // An empty response adds no rows and requests no sub-categories.
        if(!TextUtils.isEmpty(json)){
            firstClassfyInfos = JSON.parseArray(json,FirstClassfyInfo.class);
            if(firstClassfyInfos!=null&&firstClassfyInfos.size()>0){
                boolean isSelect;
                // With three categories, row 0's sub-categories are requested and row 0 is added
                // highlighted, while rows 1 and 2 are added plain, in list order.
                for (int i = 0;i<firstClassfyInfos.size();i++){
                    FirstClassfyInfo firstClassfyInfo = firstClassfyInfos.get(i);
                    if(i==0){
                        isSelect = true;
                        // The request is issued before addGoodsClass assigns currentGoodsClassView
                        // for this row a line later.
                        showGoodsClass(firstClassfyInfo.getJdFirstId());
                    }else{
                        isSelect = false;
                    }
                    addGoodsClass(firstClassfyInfo, isSelect);
                }

            }
        }
    }

    private void addGoodsClass(FirstClassfyInfo firstClassfyInfo, boolean isSelect) {
        Log.e("test","添加分类");
        final View view = ((LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_first_classfy, null);
        TextView tvGoodsClassId = (TextView) view.findViewById(R.id.tv_goods_classId);
        TextView tvGoodsClassName = (TextView) view.findViewById(R.id.tv_goods_class_name);
        TextView topBanner = (TextView) view.findViewById(R.id.tv_head_banner); //指定父级菜单头图片地址
        TextView topBannerUrl = (TextView) view.findViewById(R.id.tv_head_url); //指定父级菜单头图片URL地址

        // The id is kept in a text view of the row so the click handler can read it back from the
        // tapped view.
        tvGoodsClassId.setText(firstClassfyInfo.getJdFirstId());
        tvGoodsClassName.setText(firstClassfyInfo.getName());
        topBanner.setText(firstClassfyInfo.getPicture());
        topBannerUrl.setText(firstClassfyInfo.getUrl());
        if(isSelect){
            // Only the selected row is remembered. Other rows get the plain style explicitly
            // because the inflated layout's default style is not relied on.
            currentGoodsClassView = view;
            setCurrentGoodsClass(view);
        }else{
            resetCurrentGoodsClass(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is reset before the new one is styled. Tapping the already selected
                // row resets it and then highlights it again, so it stays highlighted.
                resetCurrentGoodsClass(currentGoodsClassView);
                setCurrentGoodsClass(v);
                currentGoodsClassView = v;
                // Scrolls the left column so the tapped row's top moves toward the top, as far as
                // the scroll range allows.
                svGoodsClassRoot.smoothScrollTo(0, v.getTop());//滚动到高度
                String goodsClassId = ((TextView) v.findViewById(R.id.tv_goods_classId)).getText().toString();
                showGoodsClass(goodsClassId);
            }
        });
        // Rows are appended, so their order in the column matches the parsed list.
        llGoodsClassRoot.addView(view);
    }

    private void showGoodsClass(String goodsClassId) {
        // The right column jumps to the top before new content is requested, so a new category
        // does not open mid-scroll.
        svGoodsClass.scrollTo(0, 0);//滚动到顶部
        mPresenter.getAllClassfy(userId, token, goodsClassId);
    }
    @Override
    public void showAllClassfy(String json) {
        Log.e("test333",json);
        if(!TextUtils.isEmpty(json)){
            List<GoodsClassfyInfo> goodsClassfyInfoList = JSON.parseArray(json,GoodsClassfyInfo.class);
            // Previous sections are removed before new ones are added, so content is replaced, not
            // appended. This only happens for a non-empty response.
            llGoodsClass.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Banner picture and link come from the hidden text views of the selected row, filled
            // in addGoodsClass.
            TextView topBanner = (TextView) currentGoodsClassView.findViewById(R.id.tv_head_banner); //指定父级菜单头图片地址
            TextView topBannerUrl = (TextView) currentGoodsClassView.findViewById(R.id.tv_head_url); //指定父级菜单头图片URL地址
            String topBannerStr = topBanner.getText().toString();
            Log.e("test123", topBannerStr+"++++++++++++++++++顶图");
            String url = topBannerUrl.getText().toString();

            if (null != goodsClassfyInfoList && goodsClassfyInfoList.size() > 0) {
                for (int goodsClassIndex = 0; goodsClassIndex < goodsClassfyInfoList.size(); goodsClassIndex++) {
                    final GoodsClassfyInfo goodsClassfyInfo = goodsClassfyInfoList.get(goodsClassIndex);
                    final View view = ((LayoutInflater) this
                            .getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_goods_classfy, null);
                    LinearLayout llAllGoodsClassItem = (LinearLayout) view.findViewById(R.id.ll_all_goods_class_item);
                    TextView tvGoodsClassName = (TextView) view.findViewById(R.id.tv_goods_class_name);
                    MyGridView gvGoodsClass = (MyGridView) view.findViewById(R.id.gv_goods_class);

                    tvGoodsClassName.setText(goodsClassfyInfo.getName());

                    // This final list is the one given to the grid adapter, so a grid position
                    // indexes it directly.
                    final List<GoodsClassfyInfo.ThirdDataBean> thirdData = goodsClassfyInfo.getThirdData();
                    GoodsClassGridViewAdapter goodsClassGridViewAdapter = new GoodsClassGridViewAdapter(this);
                    goodsClassGridViewAdapter.setGoodsClassInfoList(thirdData);
                    gvGoodsClass.setAdapter(goodsClassGridViewAdapter);
                    //  适用于GridView控件
                    gvGoodsClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping position 2 takes the third entry's jdThirdId and passes it
                            // as the "goodsId" extra to the goods list screen.
                            GoodsClassfyInfo.ThirdDataBean thirdDataBean=  thirdData.get(position);
                            String mName= thirdDataBean.getName();
                            String mId= thirdDataBean.getJdThirdId();
                            Intent intent = new Intent(OldGoodsAllClassfyActivity.this, OldGoodsListActivity.class);
                            intent.putExtra("goodsId", mId);
                            startActivity(intent);
                        }
                    });
                    // Sections are appended in the order of the parsed list.
                    llGoodsClass.addView(view);
                }
            }else{
                // The response parsed to null or an empty list. The right column is already
                // cleared at this point.
                Log.e("test","没有解析到商品");
            }
        }
    }

    /**
     * Marks a row as selected with a white background and bold name. resetCurrentGoodsClass is its
     * inverse.
     */
    private void setCurrentGoodsClass(View view) {
        LinearLayout llGoodsClassItem = (LinearLayout) view.findViewById(R.id.ll_goods_class_item);
        TextView tvGoodsClassName = (TextView) view.findViewById(R.id.tv_goods_class_name);

        llGoodsClassItem.setBackgroundColor(getResources().getColor(R.color.white));
        tvGoodsClassName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
    }

    /**
     * Restores the plain look with the color_f3f4f5 background and normal weight. The click
     * handler calls it on the previous row before highlighting the new one.
     */
    private void resetCurrentGoodsClass(View view) {
        LinearLayout llGoodsClassItem = (LinearLayout) view.findViewById(R.id.ll_goods_class_item);
        TextView tvGoodsClassName = (TextView) view.findViewById(R.id.tv_goods_class_name);

        llGoodsClassItem.setBackgroundColor(getResources().getColor(R.color.color_f3f4f5));
        tvGoodsClassName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体正常
    }


}
