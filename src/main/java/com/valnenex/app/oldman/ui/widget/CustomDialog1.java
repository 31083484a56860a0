package com.valnenex.app.oldman.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnenex.app.oldman.R;

/**
 * 二选一对话框：一段说明文字，否和是两个按钮（是为 true，否为 false）。
 * 必须选一个，返回键和点外面都不能关闭；两个按钮都只回调 listener，由调用方 dismiss。
 */
public class CustomDialog1 extends Dialog implements View.OnClickListener {

    private String content;
    private OnMyClickListener listener;

    public interface OnMyClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CustomDialog1(Context context, int themeResId, String content, OnMyClickListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom1);

        // 宽度为屏幕的 80%
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }

        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvContent.setText(content);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_confirm:
                listener.onClick(this, true);
                break;
            case R.id.tv_cancel:
                listener.onClick(this, false);
                break;
        }
    }
}
