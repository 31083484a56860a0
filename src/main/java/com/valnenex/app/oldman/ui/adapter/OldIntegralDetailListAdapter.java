/*
 * Lists points records in a RecyclerView; each row shows the record's content, the part of its
 * creation date before the first space, and a signed points amount. setmList replaces the held
 * list with the caller's list, and addDatas appends to it, both followed by a full refresh.
 * Binding sets only text and attaches no click handling.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;
import com.valnenex.app.oldman.model.entity.IntegralDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class OldIntegralDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so addDatas and getItemCount work before the first setmList.
     */
    List<IntegralDetailInfo> mList = new ArrayList<>();
    private OnTestItemClickListener onTestItemClickListener;

    public OldIntegralDetailListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the list held so far unless it is the given one, then keeps the given list itself.
     * Later addDatas calls append to the caller's list.
     */
    public void setmList(List<IntegralDetailInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<IntegralDetailInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Stores the listener in onTestItemClickListener.
     */
    public void setOnItemClickListener(OnTestItemClickListener onTestItemClickListener) {
        this.onTestItemClickListener = onTestItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_integral_detail_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final IntegralDetailInfo detailInfo = mList.get(position);

        String content = detailInfo.getContent();
        // Empty content clears tvContent.
        if (!TextUtils.isEmpty(content)){
            myViewHolder.tvContent.setText(content);
        }else {
            myViewHolder.tvContent.setText("");
        }
        String createDate = detailInfo.getCreateDate();
        if (!TextUtils.isEmpty(createDate)){
            // Keeps only the text before the first space. For example, "A B" shows "A", and a
            // value with no space is shown whole.
            String[] split = createDate.split(" ");
            myViewHolder.tvDate.setText(split[0]);
        }else {
            // An empty or null date shows a single space, not an empty string.
            myViewHolder.tvDate.setText(" ");
        }
        int type = detailInfo.getType();
        String integral = detailInfo.getIntegral();
        // Type 1 gets a "+" sign and any other type gets "-". For example, integral "20" shows
        // "+20积分" for type 1 and "-20积分" for type 2. The integral text is inserted as-is.
        if (type == 1){
            myViewHolder.tvIntegralNum.setText("+"+ integral+"积分");
        }else {
            myViewHolder.tvIntegralNum.setText("-"+ integral+"积分");
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size of the held list, which after setmList is the caller's list.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvDate;
        TextView tvIntegralNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvIntegralNum = itemView.findViewById(R.id.tv_integral_num);
        }
    }

}
