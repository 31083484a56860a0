/*
 * Shows a full-screen popup with breakfast, lunch and dinner rows, marking each meal whose bit is
 * set in the status code and passing taps on unmarked meals to an OnSancanClickListener. The
 * constructor inflates the layout, reads the status once to set the marks, and wires the row and
 * close handlers. The status is never changed afterwards, so a new instance is needed to show a
 * new state. Callers set the listener and then call showPopupWindow; closePopupWindow or the close
 * button dismisses it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnSancanClickListener;

public class SanCanPop {

    View popupView;
    PopupWindow mPopupWindow;
    Context context;
    /**
     * Bit mask read as bit 0 for breakfast, bit 1 for lunch and bit 2 for dinner; for example 5
     * (binary 101) marks breakfast and dinner and leaves only lunch tappable. The checks list the
     * values 0 to 7 explicitly, so any other value marks all three meals.
     */
    int sanCanStaus;

    private OnSancanClickListener listener;

    public SanCanPop(Context context, int sanCanStaus) {
        this.context = context;
        this.sanCanStaus = sanCanStaus;

        popupView = LayoutInflater.from(context).inflate(R.layout.pop_san_can, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A drawable wrapping a null bitmap draws nothing, but it gives the window a background
        // alongside outside-touchable so touches outside the content can dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        FrameLayout flBack = popupView.findViewById(R.id.flBack);
        LinearLayout llZaoCan = popupView.findViewById(R.id.ll_zao_can);
        LinearLayout llWuCan = popupView.findViewById(R.id.ll_wu_can);
        LinearLayout llWanCan = popupView.findViewById(R.id.ll_wan_can);
        ImageView btnClose = popupView.findViewById(R.id.btn_close);
        ImageView iv_have_zao = popupView.findViewById(R.id.iv_have_zao);
        ImageView iv_have_wu = popupView.findViewById(R.id.iv_have_wu);
        ImageView iv_have_wan = popupView.findViewById(R.id.iv_have_wan);

        // Hides the breakfast mark for even values, that is when bit 0 is clear; the two checks
        // below do the same for bit 1 (lunch) and bit 2 (dinner).
        if(sanCanStaus == 0 || sanCanStaus == 2||sanCanStaus == 4|| sanCanStaus == 6){
            iv_have_zao.setVisibility(View.GONE);
        }else{
            iv_have_zao.setVisibility(View.VISIBLE);
        }

        if(sanCanStaus==0||sanCanStaus==1||sanCanStaus==4||sanCanStaus==5){
            iv_have_wu.setVisibility(View.GONE);
        }else{
            iv_have_wu.setVisibility(View.VISIBLE);
        }

        if(sanCanStaus==0||sanCanStaus==1||sanCanStaus==2||sanCanStaus==3){
            iv_have_wan.setVisibility(View.GONE);
        }else{
            iv_have_wan.setVisibility(View.VISIBLE);
        }

        llZaoCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the visibility test, so an unmarked row reports its meal index (0
                // breakfast, 1 lunch, 2 dinner) and a marked row only shows a toast that the meal
                // is already uploaded.
                if(sanCanStaus==0||sanCanStaus==2||sanCanStaus==4||sanCanStaus==6){
                    listener.onClick(0);
                }else{
                    ToastUtils.showShort("早餐已上传！");
                }
            }
        });
        llWuCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sanCanStaus==0||sanCanStaus==1||sanCanStaus==4||sanCanStaus==5){
                    listener.onClick(1);
                }else{
                    ToastUtils.showShort("午餐已上传！");
                }
            }
        });
        llWanCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sanCanStaus==0||sanCanStaus==1||sanCanStaus==2||sanCanStaus==3){
                    listener.onClick(2);
                }else{
                    ToastUtils.showShort("晚餐已上传！");
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
    }

    /**
     * The listener is read at tap time with no null check, so it must be set before an unmarked
     * row can be tapped.
     */
    public void setOnBtnClickListener(OnSancanClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    public void closePopupWindow() {
        mPopupWindow.dismiss();
    }

}
