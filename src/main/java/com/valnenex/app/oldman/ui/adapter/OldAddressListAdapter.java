/*
 * Binds saved addresses into a RecyclerView, one row each with name, phone, the joined address and
 * a default tag. A tap on the row goes to the listener from setOnItemClickListener; a tap on the
 * edit text starts OldEditAddressActivity1 with the address as the "addressInfo" extra.
 * fullAddress is static so AddressListPop builds the same address line.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnAddressListItemClickListener;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.ui.activity.OldEditAddressActivity1;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表适配器：点击一行交给监听，"编辑"打开编辑页
 */
public class OldAddressListAdapter extends RecyclerView.Adapter<OldAddressListAdapter.MyViewHolder> {

    /**
     * Starts empty so rows drawn before setmList show nothing; setmList may later store null,
     * which getItemCount counts as zero.
     */
    private List<OldAddressInfo> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnAddressListItemClickListener onItemClickListener;

    public OldAddressListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference and redraws every row; null is accepted and shows no
     * rows.
     */
    public void setmList(List<OldAddressInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAddressListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_address_list_old, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so both click handlers bound below capture this row's address; rebinding a
        // recycled holder replaces the old handlers.
        final OldAddressInfo info = mList.get(position);
        holder.tvName.setText(info.getName());
        holder.tvPhone.setText(info.getPhone());
        holder.tvAddress.setText(fullAddress(info));
        // Only a status of exactly "1" shows the default tag; null or any other value hides it.
        holder.tvDefault.setVisibility("1".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping a row does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(info);
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OldEditAddressActivity1.class);
                // Passed as an extra, so OldAddressInfo must be Serializable or Parcelable for
                // this putExtra to compile.
                intent.putExtra("addressInfo", info);
                mContext.startActivity(intent);
            }
        });
    }

    /** Province, city, county, town and the detail, as one line; missing parts are left out. */
    public static String fullAddress(OldAddressInfo info) {
        // Parts are joined with no separator in province-to-detail order and nulls skipped:
        // province "A", city "B" and the rest null give "AB"; all null gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{info.getProvince(), info.getCity(), info.getCounty(),
                info.getDistrict(), info.getAddressDetail()}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvDefault, tvEdit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDefault = itemView.findViewById(R.id.tv_default);
            tvEdit = itemView.findViewById(R.id.tv_edit);
        }
    }
}
