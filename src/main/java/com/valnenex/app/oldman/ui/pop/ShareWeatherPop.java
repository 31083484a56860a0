/*
 * Full-screen share popup that reports WECHAT_FRIEND or WECHAT_MOMENT to a listener and then
 * closes. It also ends the host activity when the user backs out through the back area or the
 * cancel text. The context must be an AppCompatActivity, since it is cast and kept so it can be
 * finished. Callers set the listener and then call showPopupWindow.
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

import androidx.appcompat.app.AppCompatActivity;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

/**
 * Title:分享Dialog
 */
public class ShareWeatherPop<T extends AppCompatActivity> {

    View popupView;
    PopupWindow mPopupWindow;
    Context context;
    OnShareSelectListerer listerer;
    private final T activity;

    public ShareWeatherPop(Context context) {
        this.context = context;
        // T erases to AppCompatActivity, so a context of any other kind makes this cast throw
        // ClassCastException during construction.
        this.activity = (T) context;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_share_select, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable gives the window a background, so outside touches can dismiss
        // it.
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

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Backing out this way also finishes the host activity. The zero transition
                // resources passed right after finish suppress the exit animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        llShareToWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only dismisses the popup and leaves the activity running. The listener
                // must be set before this row can be tapped.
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

    public void closePopupWindow() {
        mPopupWindow.dismiss();
    }

}
