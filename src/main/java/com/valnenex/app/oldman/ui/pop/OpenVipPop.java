/*
 * Shows a full-screen popup built from the pop_open_vip layout and turns taps on its three
 * controls into numeric codes for a listener the caller supplies. The constructor inflates the
 * view and wires the clicks, and onClick maps each tapped view to a code. The popup does not close
 * itself on those taps, so the caller decides when to call closePopupWindow.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.app.oldman.R;

public class OpenVipPop implements View.OnClickListener {

    Context context;
    PopupWindow mPopupWindow;
    View popupView;
    btnClickLitener listener;

    public OpenVipPop(Context context){
        this.context = context;
        //得到布局并且将其转换成View对象
        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.pop_open_vip,null);
        //创建PopupWindow实例
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,true);
        // Lets the window reach past the screen edges so the full-screen layout is not cut to the
        // display frame.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setTouchable(true);
        //设置点击外部区域自动消失
        mPopupWindow.setOutsideTouchable(true);
        // A drawable that wraps no bitmap gives the window a background object that paints no
        // image of its own.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        FrameLayout flBack = (FrameLayout) popupView.findViewById(R.id.flBack);
        RelativeLayout rlWechatPay = (RelativeLayout) popupView.findViewById(R.id.wechat_pay);
        RelativeLayout rlAliPay = (RelativeLayout) popupView.findViewById(R.id.ali_pay);
        TextView tvClose = (TextView) popupView.findViewById(R.id.tv_close);

        // Only these three views get this object as their click handler, so every click they
        // receive goes through onClick below.
        rlWechatPay.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }
    public void showPopupWindow(){
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    public void closePopupWindow(){
        mPopupWindow.dismiss();
    }

    public void setOnBtnClickListener(btnClickLitener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The first payment row sends 0, the second payment row sends 1 and the close text sends
        // 2, while any other id makes no call. The listener is called without a null check, so it
        // must be set before the popup can be tapped.
        switch (v.getId()){
            case R.id.wechat_pay:
                listener.onBtnClick(0);
                break;
            case R.id.ali_pay:
                listener.onBtnClick(1);
                break;
            case R.id.tv_close:
                listener.onBtnClick(2);
                break;
        }
    }

    public interface btnClickLitener{
        void onBtnClick(int type);
    }
}
