/*
 * Builds its own title and list in code and starts loading provinces as soon as it is constructed.
 * Three fields carry the state: mItems mirrors the adapter's rows, mPicked holds one choice per
 * level, and mLevel is the level the list shows. Each pick requests the next level from
 * OldAddressDataManager, passing this view; the public set…Data methods take a level's rows and
 * refill the list.
 */
package com.valnenex.app.oldman.ui.addresspicker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnenex.app.oldman.ui.addresspicker.biz.OldAddressDataManager;
import com.valnenex.app.oldman.ui.addresspicker.interfaces.PickerResultCallBack;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region level by level: provinces, then the cities of the picked province, its counties
 * and its towns, each loaded through OldAddressDataManager. A county without towns, or a picked
 * town, ends the pick and hands the result to the PickerResultCallBack. The line above the list
 * shows what is picked so far; tapping it starts again from the provinces.
 */
public class AddressPickerView extends LinearLayout {

    /**
     * The levels double as indexes into mPicked, so they must stay 0 to 3 in this order.
     */
    private static final int PROVINCE = 0, CITY = 1, COUNTRY = 2, STREET = 3;

    private final TextView mTitle;
    private final ArrayAdapter<String> mAdapter;
    private final List<OldAddressBean> mItems = new ArrayList<>();
    /**
     * One slot per level holding the choice made there; loadProvinces clears all four.
     */
    private final OldAddressBean[] mPicked = new OldAddressBean[4];
    private int mLevel = PROVINCE;
    private PickerResultCallBack mCallBack;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.BLACK);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setText("请选择");
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProvinces();
            }
        });
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mItems is kept in the same order as the adapter's strings, so the row position
                // indexes the bean directly.
                pick(mItems.get(position));
            }
        });
        // Height 0 with weight 1 gives the list all the height left under the title.
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadProvinces();
    }

    public void setPickerResultCallBack(PickerResultCallBack callBack) {
        mCallBack = callBack;
    }

    private void loadProvinces() {
        mLevel = PROVINCE;
        // Every slot is cleared, not just the first, so an earlier city, county or town drops out
        // of both title and result.
        for (int i = 0; i < mPicked.length; i++) {
            mPicked[i] = null;
        }
        showTitle();
        OldAddressDataManager.getInstance().getProvinceData(this);
    }

    private void pick(OldAddressBean bean) {
        for (OldAddressBean item : mItems) {
            item.setSelect(item == bean);
        }
        // Stored before the next request, so the title shows this choice while the next level
        // loads.
        mPicked[mLevel] = bean;
        showTitle();
        // mLevel changes only in show and loadProvinces, so another tap before the next list
        // arrives is filed again at this same level.
        switch (mLevel) {
            case PROVINCE:
                OldAddressDataManager.getInstance().getCityData(this, bean.getId());
                break;
            case CITY:
                OldAddressDataManager.getInstance().getCountryList(this, bean.getId());
                break;
            case COUNTRY:
                OldAddressDataManager.getInstance().getStreetList(this, bean.getId());
                break;
            // Only STREET reaches here, so picking a town ends the pick.
            default:
                finishPick();
                break;
        }
    }

    private void finishPick() {
        if (mCallBack != null) {
            mCallBack.onResult(mPicked[PROVINCE], mPicked[CITY], mPicked[COUNTRY], mPicked[STREET]);
        }
    }

    private void showTitle() {
        StringBuilder sb = new StringBuilder();
        for (OldAddressBean bean : mPicked) {
            if (bean != null) {
                // Names joined by spaces in level order, e.g. "A B C"; trim drops the trailing
                // space.
                sb.append(bean.getName()).append(' ');
            }
        }
        mTitle.setText(sb.length() == 0 ? "请选择" : sb.toString().trim());
    }

    /**
     * mItems and the adapter are refilled together to keep their positions matched; null data
     * leaves both empty at the new level.
     */
    private void show(int level, ArrayList<OldAddressBean> data) {
        mLevel = level;
        mItems.clear();
        mAdapter.clear();
        if (data != null) {
            mItems.addAll(data);
            for (OldAddressBean bean : data) {
                mAdapter.add(bean.getName());
            }
        }
    }

    public void setProvinceData(ArrayList<OldAddressBean> data) {
        show(PROVINCE, data);
    }

    public void setCityData(ArrayList<OldAddressBean> data) {
        show(CITY, data);
    }

    public void setCountryData(ArrayList<OldAddressBean> data) {
        show(COUNTRY, data);
    }

    /** An empty town list ends the pick at the county. */
    public void setStreetData(ArrayList<OldAddressBean> data) {
        // mLevel stays COUNTRY and mPicked[STREET] stays null here, so the callback gets a null
        // street.
        if (data == null || data.isEmpty()) {
            finishPick();
        } else {
            show(STREET, data);
        }
    }
}
