/*
 * Shows a day's task list in a RecyclerView, with one row per DayTaskInfo giving its name,
 * remarks, points text and a state button. The caller fills the rows through setmList or addDatas,
 * and each call redraws every row. The caller also registers an OnTaskItemClickListener, which
 * receives the row position when the button of an unfinished task is tapped. MyViewHolder looks up
 * each row's views once, and onBindViewHolder rebinds them whenever RecyclerView recycles a row.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTaskItemClickListener;
import com.valnenex.app.oldman.model.entity.DayTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：每日任务列表适配器
 */
public class OldDayTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
   /**
    * Backing rows. The list starts empty, so getItemCount returns 0 before any data arrives, and
    * setmList can swap it for the caller's own list object.
    */
   List<DayTaskInfo> mList=new ArrayList<>();
   private LayoutInflater inflater;

    public OldDayTaskListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list object itself, not a copy, so changes the caller later makes to it show
     * after the next notify. When a different list is passed, the old one is emptied first.
     * Passing the same list skips the clear, which would otherwise wipe the new data too.
     */
    public void setmList(List<DayTaskInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is held, which after setmList is the caller's own list, and then
     * redraws every row.
     */
    public void addDatas(List<DayTaskInfo> infos){
        mList.addAll(infos);
        notifyDataSetChanged();
    }
    private OnTaskItemClickListener onTaskItemClickListener;
    public void setOnItemClickListener(OnTaskItemClickListener onTaskItemClickListener){
        this.onTaskItemClickListener=onTaskItemClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_day_task_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        DayTaskInfo dayTaskInfo = mList.get(position);
        myViewHolder.tvTaskName.setText(dayTaskInfo.getTaskName());
        myViewHolder.tvTaskDesc.setText(dayTaskInfo.getRemarks());
        // Points get a leading plus, so an integral of 5 shows as "+5积分".
        myViewHolder.tvTaskIntegral.setText("+"+dayTaskInfo.getIntegral()+"积分");
        // State 0 means not done yet. It shows the blue "去完成" button with a click handler. Any
        // other value shows the bordered "已完成" style and clears the handler a recycled row had.
        if(dayTaskInfo.getState() ==0){
            myViewHolder.tvTaskState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg_blue_8));
            myViewHolder.tvTaskState.setTextColor(mContext.getResources().getColor(R.color.white));
            myViewHolder.tvTaskState.setText("去完成");
            myViewHolder.tvTaskState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound. The listener must be
                    // registered before an unfinished task can be tapped.
                    onTaskItemClickListener.onClick(position);
                }
            });
        }else{
            myViewHolder.tvTaskState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            myViewHolder.tvTaskState.setTextColor(mContext.getResources().getColor(R.color.color_a485ff));
            myViewHolder.tvTaskState.setText("已完成");
            myViewHolder.tvTaskState.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvTaskName;
        TextView tvTaskDesc;
        TextView tvTaskIntegral;
        TextView tvTaskState;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTaskName = itemView.findViewById(R.id.tv_task_name);
            tvTaskDesc = itemView.findViewById(R.id.tv_task_desc);
            tvTaskIntegral = itemView.findViewById(R.id.tv_task_integral);
            tvTaskState = itemView.findViewById(R.id.tv_task_state);
        }

    }
}
