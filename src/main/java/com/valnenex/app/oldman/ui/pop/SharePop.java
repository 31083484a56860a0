/*
 * Full-screen popup with two share rows. Each row reports WECHAT_FRIEND or WECHAT_MOMENT from
 * WxShareAndLoginUtils to the registered listener and then closes the popup. The back area and the
 * cancel text close it without any callback. Everything is wired in the constructor, so callers
 * set the listener and call showPopupWindow.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

/**
 * Title:分享dialog
 */
public class SharePop {

    View popupView;
    PopupWindow mPopupWindow;
    Context context;
    OnShareSelectListerer listerer;


    public SharePop(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_share_select, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable still counts as a background, so touches outside the content
        // can dismiss the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        FrameLayout flBack = popupView.findViewById(R.id.flBack);
        TextView tv_cancle = popupView.findViewById(R.id.tv_cancle);
        LinearLayout llShareToWechat = popupView.findViewById(R.id.ll_share_to_wechat);
        LinearLayout llShareToFriendCircle = popupView.findViewById(R.id.ll_share_to_friend_circle);

        // The back area and the cancel text both only dismiss the popup; neither calls the
        // listener.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        llShareToWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read with no null check, so it must be set before this row can
                // be tapped. It receives the target before the popup closes.
                listerer.onShareToPosition(WxShareAndLoginUtils.WECHAT_FRIEND);
                closePopupWindow();
            }
        });
        llShareToFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listerer.onShareToPosition(WxShareAndLoginUtils.WECHAT_MOMENT);
                closePopupWindow();
            }
        });
    }

    public interface OnShareSelectListerer {
        void onShareToPosition(int position);
    }

    public void setOnSelectListener(OnShareSelectListerer listerer) {
        this.listerer = listerer;
    }


    public void showPopupWindow() {
        mPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Also called by both share rows after they report their target.
     */
    public void closePopupWindow() {
        mPopupWindow.dismiss();
    }

}
