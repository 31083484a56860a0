/*
 * Shows a full-screen popup that displays one image fetched from a URL and closes when the image
 * or the backdrop around it is tapped. The constructor builds the window, wires both close taps to
 * closePopupWindow and starts the image load with Glide, so loading begins before showPopupWindow
 * is called.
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

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnSancanClickListener;
import com.valnenex.app.oldman.utils.ResizableImageView;

public class PhotoViewPop {

    Context context;
    PopupWindow mPopupWindow;
    View popupView;
    private OnSancanClickListener listener;
    String url;

    public PhotoViewPop(Context context,String url){
        this.context = context;
        this.url = url;
        //得到布局并且将其转换成View对象
        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.pop_photo_view,null);
        //创建PopupWindow实例
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,true);
        // Allows the window to reach beyond the screen bounds instead of being clipped to them.
        mPopupWindow.setClippingEnabled(false);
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
        ResizableImageView iv = (ResizableImageView) popupView.findViewById(R.id.riv_big_img);
        // The backdrop and the image share one action, so a tap anywhere visible dismisses the
        // popup.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });

        // Glide fetches and decodes the image off the main thread and sets it on the view when it
        // is ready, tied to the given context's lifecycle.
        Glide.with(context).load(url).into(iv);
    }
    public void showPopupWindow(){
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    public void closePopupWindow(){
        mPopupWindow.dismiss();
    }
}
