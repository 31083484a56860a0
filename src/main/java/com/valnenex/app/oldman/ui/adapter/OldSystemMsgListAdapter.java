/*
 * A RecyclerView adapter that lists system messages, each held as raw JSON text. Binding parses
 * the string and shows its "content" field, or empty text when that field is missing or empty. The
 * list given to the constructor is held directly. setmList replaces it and addDatas appends to it,
 * and both trigger a full refresh.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息适配器
 */
public class OldSystemMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The constructor overwrites this initial list with its argument, so a null passed there makes
     * getItemCount throw.
     */
    List<String> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;
    private OnTestItemClickListener onTestItemClickListener;

    public OldSystemMsgListAdapter(Context context,List<String> mList) {
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
        this.mList=mList;
    }


    /**
     * Empties the currently held list, which may be the one given to the constructor, unless it is
     * the list passed in, then holds the new list directly. A null argument makes getItemCount throw.
     */
    public void setmList(List<String> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList= mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list object, which may still be the one the caller passed to the
     * constructor.
     */
    public void addDatas(List<String> mList) {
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
        View view = inflater.inflate(R.layout.item_sys_msg_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        String s=mList.get(position);
        // The whole string must be a JSON object or parseObject throws. getString gives null when
        // the key is absent, and the empty check below handles that.
        String content = JSON.parseObject(s).getString("content");
        if(!TextUtils.isEmpty(content)){
            viewHolder.tvContent.setText(content);
        } else {
            // The text is set explicitly because views are recycled; a reused row would otherwise
            // keep the previous message's text.
            viewHolder.tvContent.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the single text view once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView tvContent;

        public MyViewHolder(View itemView){
            super(itemView);
            tvContent=itemView.findViewById(R.id.tv_content);
        }
    }

}
