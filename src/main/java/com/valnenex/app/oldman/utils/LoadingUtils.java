/*
 * Shows one app-wide loading dialog at a time, built in code as a spinner above a line of text,
 * and closes it. Every show closes the previous dialog first, and stop always drops the static
 * reference, so the two calls can be repeated or made in any order.
 */
package com.valnenex.app.oldman.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载框
 */
public class LoadingUtils {

    private static Dialog mDialog;

    public static void showDialog(Context context) {
        // Closing any earlier dialog first keeps at most one on screen.
        stop();
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        layout.setPadding(60, 40, 60, 40);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText("加载中...");
        layout.addView(tvMsg);
        mDialog.setContentView(layout);
        // Back cancels it, but a touch outside does not.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void stop() {
        if (mDialog != null && mDialog.isShowing()) {
            Context context = mDialog.getContext();
            // Dismissing a dialog whose Activity is already finishing is skipped; the reference is
            // still cleared below, and so is one the user already cancelled with Back.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                mDialog.dismiss();
            }
        }
        mDialog = null;
    }
}
