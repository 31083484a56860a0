/*
 * Confirm dialog at 80% of screen width with a message, a cancel button and a confirm button. Each
 * button passes true or false, plus the dialog itself, to OnMyClickListener, and closing is left
 * to the listener. The protected constructor lets subclasses swap the layout, which must still
 * contain tv_content, tv_cancel and tv_confirm.
 */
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
 * 确认对话框：一段提示文字，取消和确定两个按钮。
 * 两个按钮都只回调 listener（确定为 true，取消为 false），由调用方决定何时 dismiss。
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private OnMyClickListener listener;
    private int layoutId;

    public interface OnMyClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CustomDialog(Context context, int themeResId, String content, OnMyClickListener listener) {
        this(context, themeResId, content, listener, R.layout.dialog_custom);
        // Only this public constructor allows an outside tap to dismiss; subclasses going through
        // the protected constructor set this themselves.
        setCanceledOnTouchOutside(true);
    }

    protected CustomDialog(Context context, int themeResId, String content, OnMyClickListener listener, int layoutId) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        // 宽度为屏幕的 80%
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a display 1080 px wide gives 1080 × 0.8 = 864 px.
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
        // With no listener, either button simply closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            // The dialog is not dismissed here; the listener receives it so it can call dismiss()
            // when ready.
            case R.id.tv_confirm:
                listener.onClick(this, true);
                break;
            case R.id.tv_cancel:
                listener.onClick(this, false);
                break;
        }
    }
}
