/*
 * Loads the posts of one user in pages and lets the viewer like a post. getDarenCircleData and
 * loadMoreData send the same body to the same getUserCircleData call and differ only in which view
 * method gets the raw reply, so the view can tell a fresh list from a further page. The like goes
 * through the five-argument dianzan inherited from OldCircleItemPresenter, with a callback that
 * tells the view.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.presenter.view.OldIDarenCenterCircleFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 达人动态Presenter: the posts of the viewed user. The feed calls hand the whole reply to the view.
 */
public class OldDarenCenterCircleFragmentPresenter extends OldCircleItemPresenter<OldIDarenCenterCircleFragmentView> {

    public OldDarenCenterCircleFragmentPresenter(OldIDarenCenterCircleFragmentView view) {
        super(view);
    }

    //达人动态
    public void getDarenCircleData(String id, String token, String uid, int pageNo, int pageSize) {
        // buser_id names the user whose posts are listed, and user_id is the viewer. pageNo and
        // pageSize go as decimal strings, so page 2 of size 10 sends "2" and "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("buser_id", id);
        map.put("token", token);
        map.put("user_id", uid);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getUserCircleData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                // There is no code check here. Error replies reach the view as well, so the view
                // must read "code" itself.
                mView.getDarenCircleDataList(s);
            }
        });
    }

    //加载更多
    public void loadMoreData(String id, String token, String uid, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("buser_id", id);
        map.put("token", token);
        map.put("user_id", uid);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getUserCircleData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                // Reply handling is the same as for the first page; only the target view method
                // differs.
                mView.loadMoreDataList(s);
            }
        });
    }

    //点赞
    public void dianzan(String uid, String token, String contentId, String authorId) {
        // The lambda is handed to the inherited dianzan and calls mView.dianzanSuccess when that
        // method invokes it. This class adds no reply handling of its own for likes.
        dianzan(uid, token, contentId, authorId, () -> mView.dianzanSuccess());
    }
}
