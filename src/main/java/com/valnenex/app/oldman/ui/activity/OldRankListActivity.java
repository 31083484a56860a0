/*
 * Shows the ranking list for the logged-in user. initView sets up a vertical XRecyclerView with
 * pull-to-refresh and load-more turned off, so the list is filled by a single request. initData
 * loads the stored avatar into the header, falling back to a bundled circle-cropped icon when none
 * is stored, then asks the presenter for the ranking with the stored user id and token.
 * showRankList parses the JSON reply, shows the user's own place and hands the ranked entries to
 * the adapter.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.RankListInfo;
import com.valnenex.app.oldman.presenter.OldRankListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIRankListView;
import com.valnenex.app.oldman.ui.adapter.OldRankListAdapter;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老人端排行榜
 */
public class OldRankListActivity extends BaseActivity<OldRankListPresenter> implements OldIRankListView {

    ImageView ivBack;
    XRecyclerView mXrecyclerView;
    FrameLayout flContent;
    ImageView ivUserIcon;
    TextView tvRankNum;
    TextView tvUserSendNum;
    private OldRankListAdapter mAdapter;
    /**
     * Empty list bound at setup so the adapter has data before the reply arrives; showRankList
     * swaps in the server's list.
     */
    private List<RankListInfo.ListBean> listData = new ArrayList<>();
    private String uid;
    private String token;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rank_list_old;
    }

    @Override
    protected OldRankListPresenter createPresenter() {
        return new OldRankListPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrecyclerView.setLayoutManager(layoutManager);
        // With both turned off there is no paging; the single response from getRankList is the
        // whole list.
        mXrecyclerView.setPullRefreshEnabled(false);
        mXrecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new OldRankListAdapter(this);
        mAdapter.setmList(listData);
        mXrecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");

        String img_url = (String) SPUtils.get(this, "user_photo", "");
        // With no stored photo, the bundled head icon is drawn cropped to a circle.
        if (TextUtils.isEmpty(img_url)) {
            Glide.with(this)
                    .load(R.mipmap.icon_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivUserIcon);
        } else {
            // A value containing "http:" or "https:" is used as a full URL; any other value is treated as a
            // path and gets the server prefix.
            if (img_url.contains("http:") || img_url.contains("https:")) {
                GlideUtils.load(OldRankListActivity.this, img_url, ivUserIcon);
            } else {
                GlideUtils.load(OldRankListActivity.this, com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + img_url, ivUserIcon);
            }
        }
        mPresenter.getRankList(uid, token);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showRankList(String data) {
        if (!TextUtils.isEmpty(data)) {
            RankListInfo rankListInfo = JSON.parseObject(data, RankListInfo.class);
            int index = rankListInfo.getIndex();
            // The index from the reply is shown as is, with no offset, so an index of 5 shows
            // place 5.
            tvRankNum.setText("我的排名    第" + index + "名");
            rankListInfo.getUser();

            List<RankListInfo.ListBean> list = rankListInfo.getList();
            // Replaces the adapter's list with the entries from the reply; an empty reply leaves
            // the previous list in place.
            mAdapter.setmList(list);
        }
    }
}
