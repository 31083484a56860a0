/*
 * A RecyclerView adapter that shows ship info records, one row each, with a description text, a
 * time text and a divider line that is hidden on the last row. The orderType given at construction
 * decides which record fields are read. A value of 3 uses the content field plus msgTime, which is
 * formatted as a date. Any other value uses description plus a time string that is already
 * formatted. setmList replaces the held list and addDatas extends it, and both trigger a full
 * refresh.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnCollectItemClickListener;
import com.valnenex.app.oldman.model.entity.OldShipInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 船舶数据列表
 */
public class OldShipInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set; setmList later
     * swaps in the caller's own list object.
     */
    List<OldShipInfo> mList = new ArrayList<>();

    /**
     * Read on every bind: 3 selects the content/msgTime fields, and every other value selects
     * description/time.
     */
    private int orderType;
    private Context mContext;
    private LayoutInflater inflater;
    private OnCollectItemClickListener onCollectItemClickListener;

    public OldShipInfoListAdapter(Context context, int orderType) {
        this.mContext = context;
        this.orderType = orderType;
        inflater = LayoutInflater.from(this.mContext);
    }


    /**
     * First empties the list held until now, unless it is the given list itself; it may be a list
     * an earlier caller passed in. Then
     * keeps the given list itself, so later addDatas calls append into the caller's list. Passing
     * null makes getItemCount throw.
     */
    public void setmList(List<OldShipInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList= mList;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list object is held. After setmList that is the caller's list, so the
     * caller sees these items too.
     */
    public void addDatas(List<OldShipInfo> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCollectItemClickListener onCollectItemClickListener) {
        this.onCollectItemClickListener=onCollectItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent lets the row's layout params be resolved, and false leaves attaching the
        // view to RecyclerView.
        View view = inflater.inflate(R.layout.item_ship_info_old, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        OldShipInfo oldShipInfo=mList.get(position);
        // Both branches set visibility because row views are recycled, so a view reused from the
        // last row would otherwise keep its line hidden. Example: with 5 items only position 4
        // hides the line.
        if(position==mList.size()-1){
            viewHolder.ivLine.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        }
        String description="";
        String time="";
        if(orderType==3){
            description=oldShipInfo.getContent();
            // Treated as milliseconds since the epoch, and getDateToString turns it into display
            // text.
            long msgTime=oldShipInfo.getMsgTime();
            time=getDateToString(msgTime);
            viewHolder.tvShipInfo.setText(description);
            viewHolder.tvShipInfoTime.setText(description);
            viewHolder.tvShipInfoTime.setText(time);
        }else{
            description=oldShipInfo.getDescription();
            time=oldShipInfo.getTime();
            viewHolder.tvShipInfo.setText(description);
            viewHolder.tvShipInfoTime.setText(description);
            viewHolder.tvShipInfoTime.setText(time);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the three row views once per inflated view, so later binds do not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        ImageView ivLine;
        TextView tvShipInfo;
        TextView tvShipInfoTime;

        public MyViewHolder(View itemView){
            super(itemView);
            ivLine=itemView.findViewById(R.id.iv_line);
            tvShipInfo=itemView.findViewById(R.id.tv_ship_info);
            tvShipInfoTime=itemView.findViewById(R.id.tv_ship_info_time);
        }
    }
    /**
     * Formats milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone, for example 0 gives "1970-01-01 00:00:00" when that zone is UTC. A new
     * SimpleDateFormat is made per call because that class keeps internal state while formatting.
     */
    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
