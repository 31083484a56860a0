/*
 * Full-screen popup offering two share targets. A tap on either one reports the matching
 * WxShareAndLoginUtils constant to the registered listener and closes the popup. The back area and
 * the cancel text only close it. The constructor builds and wires everything, so callers only set
 * the listener and call showPopupWindow.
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
 * Title:邀请分享Dialog
 */
public class ShareInvitePop<T extends AppCompatActivity> {

    View popupView;
    PopupWindow mPopupWindow;
    Context context;
    OnShareSelectListerer listerer;
    /**
     * Typed handle on the host activity, obtained by casting the constructor's context.
     */
    private final T activity;

    public ShareInvitePop(Context context) {
        this.context = context;
        // T erases to AppCompatActivity, so this unchecked cast throws ClassCastException during
        // construction when the context is not an AppCompatActivity.
        this.activity = (T) context;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_share_select, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable gives the window a background, so outside touches can dismiss
        // it together with setOutsideTouchable.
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
                // The listener is read with no null check, so setOnSelectListener must be called
                // before the share rows can be tapped. The choice is reported before the popup is
                // dismissed.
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
