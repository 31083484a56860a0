/*
 * Takes a search text and opens OldIndexSearchWebActivity with it under the "search" extra. The
 * search button and the keyboard's search action both go through search(), which trims the text
 * and rejects an empty one with a toast.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 首页搜索: 输入内容后打开搜索网页 (OldIndexSearchWebActivity, extra "search")
 */
public class OldIndexSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_index_search_old;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // false leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Besides back, the only view given this listener is the search button, so every other
        // click searches.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            search();
        }
    }

    private void search() {
        // Trimming first means input of only spaces counts as empty and is rejected, and "  tea "
        // is sent as "tea".
        String search = etSearch.getText().toString().trim();
        if (search.isEmpty()) {
            ToastUtils.showShort("搜索内容不能为空！");
            return;
        }
        Intent intent = new Intent(this, OldIndexSearchWebActivity.class);
        intent.putExtra("search", search);
        startActivity(intent);
    }
}
