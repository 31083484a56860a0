/*
 * Lists upcoming holidays through a BaseAdapter, each row showing the holiday's name, the days
 * remaining and the date, with a divider under every row except the last. Rows are reused through
 * convertView, and a ViewHolder stored in the view's tag means the lookups happen only on first
 * inflation. The data list is kept by reference from the constructor and is never replaced.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.HolidayInfo;

import java.util.List;

public class RecentHolidayAdapter extends BaseAdapter {
    private List<HolidayInfo> mData;
    private Context mContext;

    public RecentHolidayAdapter(Context mContext,List<HolidayInfo> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // mData must be non-null. The caller's list sets the row count directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView){
            // A new row is built only when no recycled view is offered, and its holder is cached
            // in the tag for later reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recent_holiday,null);
            viewHolder = new ViewHolder();

            viewHolder.tvHolidayName = (TextView) convertView.findViewById(R.id.tv_holiday_name);
            viewHolder.tvResidueDays = (TextView) convertView.findViewById(R.id.tv_residue_days);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.vUnderLine = convertView.findViewById(R.id.v_under_line);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may once have been the last
        // one. For example, with 3 items only position 2 hides the line.
        if(position==mData.size()-1){
            viewHolder.vUnderLine.setVisibility(View.GONE);
        }else{
            viewHolder.vUnderLine.setVisibility(View.VISIBLE);
        }
        HolidayInfo holidayInfo = mData.get(position);
        viewHolder.tvHolidayName.setText(holidayInfo.getHolidayName());
        // The day count is wrapped in a fixed prefix and suffix, so 5 gives "还有5天".
        viewHolder.tvResidueDays.setText("还有"+holidayInfo.getResidueDays()+"天");
        viewHolder.tvDate.setText(holidayInfo.getDate());
        return convertView;
    }

    class ViewHolder{
        TextView tvHolidayName;
        TextView tvResidueDays;
        TextView tvDate;
        View vUnderLine;
    }
}
