/*
 * A RecyclerView adapter that lists the answer options of a test. Each row shows the
 * OldApiConstant.ABC entry at the row's position, then "、", then the option's comment text.
 * Tapping a row hands that row's bean to the listener set through setOnItemClickListener. setmList
 * replaces the data and addDatas appends to it, and both trigger a full refresh.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.app.OldApiConstant;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;
import com.valnenex.app.oldman.model.entity.OldTestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案适配器
 */
public class OldTestAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Empty until setmList is called, so the list shows no rows at first.
     */
    List<OldTestInfo.ListContentBean> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;
    private OnTestItemClickListener onTestItemClickListener;

    public OldTestAnswersAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
    }


    /**
     * Clears the previously held list object unless it is the caller's, then holds the caller's
     * list directly. Later addDatas calls append into that list.
     */
    public void setmList(List<OldTestInfo.ListContentBean> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList= mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<OldTestInfo.ListContentBean> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTestItemClickListener onTestItemClickListener) {
        this.onTestItemClickListener=onTestItemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // false leaves attaching the row to RecyclerView, while parent still supplies the layout
        // params.
        View view = inflater.inflate(R.layout.item_test_answer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Declared final so the click listener below can capture the bean of this binding.
        final OldTestInfo.ListContentBean listBean=mList.get(position);
        String comment=listBean.getComment();
        // The position indexes the ABC array directly, so the list may hold at most as many
        // options as ABC has entries. Example: position 0 shows ABC[0] + "、" + comment.
        viewHolder.tvAnswerData.setText( OldApiConstant.ABC[position]+"、"+comment);

        // Each bind installs a new listener, replacing the one from the view's previous row, so a
        // recycled view reports its current bean. A listener must have been set before the first
        // tap, because it is called without a null check.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTestItemClickListener.onClick(listBean);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the answer text view once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView tvAnswerData;

        public MyViewHolder(View itemView){
            super(itemView);
            tvAnswerData=itemView.findViewById(R.id.tv_answer_data);
        }
    }

}
