/*
 * Shows a full-screen popup that lists the prizes passed to the constructor, through a
 * NewPrizeListAdapter bound to a ListView. The constructor builds the focusable window and makes
 * both the backdrop and the get button dismiss it. It fills the list once, and no method here
 * passes a new list later.
 */
package com.valnenex.app.oldman.ui.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.PrizeInfo;
import com.valnenex.app.oldman.ui.adapter.NewPrizeListAdapter;

import java.util.List;

public class PrizeListPop {

    Context context;
    PopupWindow mPopupWindow;
    View popupView;
    private final ListView lvPrize;
    NewPrizeListAdapter adapter;

    public PrizeListPop(Context context, List<PrizeInfo> prizeList){
        this.context = context;
        //得到布局并且将其转换成View对象
        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.pop_prize_list,null);
        //创建PopupWindow实例
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,true);
        // Clipping is left at its default here, so the window stays within the screen bounds.
        mPopupWindow.setTouchable(true);
        //设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        FrameLayout flBack = (FrameLayout) popupView.findViewById(R.id.flBack);
        TextView tvGet = (TextView) popupView.findViewById(R.id.tv_get);
        // The backdrop and the get button both only dismiss the window, and neither one reports
        // the tap to the caller.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        lvPrize = (ListView) popupView.findViewById(R.id.lv_prize);
        // The adapter is attached first and then given the list, and notifyDataSetChanged makes
        // the ListView rebuild its rows from that list.
        adapter = new NewPrizeListAdapter(context);
        lvPrize.setAdapter(adapter);
        adapter.setPrizeLists(prizeList);
        adapter.notifyDataSetChanged();
    }
    public void showPopupWindow(){
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * The caller can call this as well as the two taps. Dismissing a window that is not showing
     * does nothing.
     */
    public void closePopupWindow(){
        mPopupWindow.dismiss();
    }

}
