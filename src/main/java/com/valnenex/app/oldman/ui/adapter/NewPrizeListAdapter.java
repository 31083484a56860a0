/*
 * Fills a ListView with prize rows from the list given to setPrizeLists, reusing each recycled
 * row's text views through a ViewHolder kept as the row's tag. Nothing shows until setPrizeLists
 * is called, and setting a list does not redraw the rows, so the caller refreshes the list view
 * afterwards.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.PrizeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品: one row per prize the user won, its name and the day it was won.
 */
public class NewPrizeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PrizeInfo> mPrizeLists = new ArrayList<>();

    public NewPrizeListAdapter(Context context) {
        mContext = context;
    }

    public void setPrizeLists(List<PrizeInfo> prizeLists) {
        // A null list is swapped for an empty one so getCount and getView never meet null.
        mPrizeLists = prizeLists == null ? new ArrayList<PrizeInfo>() : prizeLists;
    }

    @Override
    public int getCount() {
        return mPrizeLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrizeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two text views looked up once; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_prize_list, parent, false);
            holder = new ViewHolder();
            holder.tvPrizeName = (TextView) convertView.findViewById(R.id.tv_prize_name);
            holder.tvPrizeDate = (TextView) convertView.findViewById(R.id.tv_prize_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrizeInfo prizeInfo = mPrizeLists.get(position);
        holder.tvPrizeName.setText(prizeInfo.getGiftName());
        // A null date shows as empty text; a date with no space is shown whole, since split then
        // gives one element.
        String date = prizeInfo.getCreateDate();
        // Only the day is shown: "2020-01-02 10:00:00" gives "2020-01-02".
        holder.tvPrizeDate.setText(date == null ? "" : date.split(" ")[0]);
        return convertView;
    }

    static class ViewHolder {
        TextView tvPrizeName;
        TextView tvPrizeDate;
    }
}
