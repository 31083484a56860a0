/*
 * Keeps a recent-search history and starts a goods search. initData splits the comma-joined
 * "search_key" preference into an in-memory list shown in a grid, or shows the empty label if
 * there is no history. A search from the keyboard, the search text or a history tap moves that
 * keyword to the front of the list, writes the list back to the preference, and opens
 * OldSearchGoodsListActivity with the keyword before closing this screen. The delete text removes
 * the preference and empties the list.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldSearchPresenter;
import com.valnenex.app.oldman.presenter.view.OldISearchView;
import com.valnenex.app.oldman.ui.adapter.SearchGridViewAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OldSearchActivity extends BaseActivity<OldSearchPresenter> implements OldISearchView {

    ImageView ivBack;
    EditText etSearch;
    TextView tvSearch;
    TextView tvDel;
    GridView gvSearch;
    TextView tvNoKeys;
    private SearchGridViewAdapter searchKeyListAdapter;
    /**
     * Held most recent first; this order is both what the grid shows and what showGoodsList saves.
     */
    private ArrayList<String> keyList = new ArrayList<String>();
    private String searchKeyStr;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_old;
    }

    @Override
    protected OldSearchPresenter createPresenter() {
        return new OldSearchPresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Stored as keys joined by commas, so "tea,rice" loads as tea then rice. An empty or
        // missing value shows the no-history label and leaves the grid with no adapter and no item
        // listener.
        searchKeyStr = (String) SPUtils.get(this,"search_key","");
        if(TextUtils.isEmpty(searchKeyStr)){
            tvNoKeys.setVisibility(View.VISIBLE);
        }else{
            tvNoKeys.setVisibility(View.GONE);
            // Arrays.asList returns a fixed-size list, so its items are copied into the resizable
            // keyList, which later has keys removed and inserted.
            List<String> keys = Arrays.asList(searchKeyStr.split(","));
            keyList.addAll(keys);
            searchKeyListAdapter = new SearchGridViewAdapter(this);
            gvSearch.setAdapter(searchKeyListAdapter);
            searchKeyListAdapter.setSearchLists(keyList);
            searchKeyListAdapter.notifyDataSetChanged();
            gvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Moves the tapped key to the front before saving, so with "tea,rice" stored,
                    // tapping rice saves "rice,tea".
                    String searchKey = keyList.get(position);
                    keyList.remove(position);
                    keyList.add(0,searchKey);
                    showGoodsList(searchKey);
                }
            });
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("test","点击键盘+++++++++0");
                Log.e("test","点击键盘++++++++++"+actionId);
                // 3 is EditorInfo.IME_ACTION_SEARCH, the search key on the soft keyboard. Other
                // actions skip this block.
                if(actionId == 3){
                    Log.e("test","点击键盘++++++++++搜索");
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String  etSearchKey = etSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(etSearchKey)){
                        ToastUtils.showShort("搜索内容不能为空！");
                        return false;
                    }
                    if(keyList.contains(etSearchKey)){
                        keyList.remove(etSearchKey);
                        keyList.add(0,etSearchKey);
                    }else{
                        // A key already in the list is only moved to the front. For a new key,
                        // when the list holds more than eight keys the one at index 8 is removed
                        // first, so with nine keys the ninth is dropped and adding the new key
                        // makes nine again.
                        if(keyList.size()>8){
                            keyList.remove(8);
                        }
                        keyList.add(0,etSearchKey);
                    }
                    //展示搜索的内容..
                    showGoodsList(etSearchKey);
                }
                // Returning false on every path leaves the editor action to the default handling
                // as well.
                return false;
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                String etSearchKey = etSearch.getText().toString().trim();
                // Same history update as the keyboard path, except that an empty box is ignored
                // without a toast.
                if(TextUtils.isEmpty(etSearchKey)){
                    return;
                }
                if(keyList.contains(etSearchKey)){
                    keyList.remove(etSearchKey);
                    keyList.add(0,etSearchKey);
                }else{
                    if(keyList.size()>8){
                        keyList.remove(8);
                    }
                    keyList.add(0,etSearchKey);
                }
                //展示搜索的内容..
                showGoodsList(etSearchKey);
                break;
            case R.id.tv_del:// 删除搜索.
                // Clears the stored preference and the in-memory list, and hides the grid that showed it.
                SPUtils.remove(this,"search_key");
                keyList.clear();
                gvSearch.setVisibility(View.GONE);
                tvNoKeys.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showGoodsList(String etSearchKey) {
        // Rebuilds the preference from the current list, with commas between keys and none at the
        // end, so [rice, tea] becomes "rice,tea". finish then closes the search screen once the
        // results screen is started.
        int size = keyList.size();
        String keyStr = "";
        for (int i = 0;i < size;i++){
            String key = keyList.get(i);
            if(i < size-1){
                keyStr = keyStr  + key +",";
            }else{
                keyStr = keyStr  + key ;
            }
        }
        SPUtils.put(this,"search_key",keyStr);
        Intent intent = new Intent(OldSearchActivity.this,OldSearchGoodsListActivity.class);
        intent.putExtra("keyword",etSearchKey);
        startActivity(intent);
        finish();
    }
}
