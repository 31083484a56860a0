/*
 * Builds a full-screen popup listing the given addresses, rows made from the same layout and
 * fullAddress helper as OldAddressListAdapter with the edit text hidden. Tapping a row hands its
 * address to the goods-detail activity's updateAddressInfo and closes the popup; the back area and
 * cancel text just close it. The constructor only builds the view; showPopupWindow displays it.
 */
package com.valnenex.app.oldman.ui.pop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.adapter.OldAddressListAdapter;

import java.util.List;

/**
 * Title:商品详情页选择收货地址；选中的地址交给 updateAddressInfo
 */
public class AddressListPop {

    private View popupView;
    private PopupWindow mPopupWindow;

    public AddressListPop(final OldGoodsDetailActivity activity, List<OldAddressInfo> addressList) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        popupView = inflater.inflate(R.layout.pop_address_list, null);
        // The final true makes the popup focusable, so it takes touches and the back key.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background, even one holding no bitmap, is what lets outside touches and back
        // dismiss the popup on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        };
        popupView.findViewById(R.id.flBack).setOnClickListener(close);
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(close);

        LinearLayout llList = popupView.findViewById(R.id.ll_address_list);
        // A null list still leaves a working popup with only the close controls.
        if (addressList == null) {
            return;
        }
        for (final OldAddressInfo info : addressList) {
            // Inflated against llList for its layout params but not attached; addView attaches it
            // below.
            View row = inflater.inflate(R.layout.item_address_list_old, llList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(info.getName());
            ((TextView) row.findViewById(R.id.tv_phone)).setText(info.getPhone());
            ((TextView) row.findViewById(R.id.tv_address)).setText(OldAddressListAdapter.fullAddress(info));
            row.findViewById(R.id.tv_default).setVisibility("1".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.tv_edit).setVisibility(View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.updateAddressInfo(info);
                    mPopupWindow.dismiss();
                }
            });
            llList.addView(row);
        }
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }
}
