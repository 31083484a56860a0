/*
 * Yes/no variant of CustomDialog with its own layout. The back key and outside touches cannot
 * close it, so the listener has to dismiss it.
 */
package com.valnenex.app.oldman.ui.widget;

import android.content.Context;

import com.valnenex.app.oldman.R;

/**
 * 二选一对话框：一段说明文字，否和是两个按钮（是为 true，否为 false）。
 * 必须选一个，返回键和点外面都不能关闭；两个按钮都只回调 listener，由调用方 dismiss。
 */
public class CustomDialog1 extends CustomDialog {

    public CustomDialog1(Context context, int themeResId, String content, OnMyClickListener listener) {
        super(context, themeResId, content, listener, R.layout.dialog_custom1);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
