/*
 * Shows one day's almanac entry passed in as JSON. initData parses the "data" extra into a
 * LunarInfo and writes each field into its TextView through setText, and join merges the
 * three-part holiday and history fields into one text each. There is no presenter, and back only
 * finishes the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.model.entity.LunarInfo;

/**
 * 日历详情: 显示首页传来的黄历 (extra "data", LunarInfo 的 JSON)
 */
public class OldCalendarDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_calendar_detail_old;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // When parsing yields null, the method returns at once and every view keeps the text from
        // the layout.
        LunarInfo info = JSON.parseObject(getIntent().getStringExtra("data"), LunarInfo.class);
        if (info == null) {
            return;
        }
        setText(R.id.tv_day, info.getDay() + "  星期" + info.getWeek());
        setText(R.id.tv_nongli, info.getNonglinian());
        setText(R.id.tv_yi, "宜： " + info.getYi());
        setText(R.id.tv_ji, "忌： " + info.getJi());
        setText(R.id.tv_jieqi, info.getJieqi());
        setText(R.id.tv_chuanyi, "穿： " + info.getChuanyi());
        setText(R.id.tv_sun, "日出 " + info.getRichu() + "    日落 " + info.getRiluo());
        setText(R.id.tv_moon, "月出 " + info.getYuechu() + "    月落 " + info.getYueluo());
        // Holidays and history each arrive as three separate fields; join drops the empty ones so
        // no blank lines show.
        setText(R.id.tv_jiejiari, join(info.getJiejiarione(), info.getJiejiaritwo(), info.getJiejiarithree()));
        setText(R.id.tv_history, join(info.getLishishangdejintianOne(), info.getLishishangdejintianTwo(),
                info.getLishishangdejintianThree()));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Joins the non-empty strings with newlines and skips null or empty ones: ("a", null, "b")
     * gives "a\nb", and all-empty input gives "". The newline is added only once sb already holds
     * text, so there is never a leading or trailing one.
     */
    private static String join(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                sb.append(sb.length() == 0 ? "" : "\n").append(line);
            }
        }
        return sb.toString();
    }
}
