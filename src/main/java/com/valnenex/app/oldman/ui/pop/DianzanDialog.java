/*
 * Bottom-anchored like/cancel sheet. A tap on the like row reports 1, the cancel text reports 0,
 * and either tap closes the sheet.
 */
package com.valnenex.app.oldman.ui.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valnenex.app.oldman.R;

/**
 * 点赞确认: 点赞 (1) 或取消 (0), 从底部弹出
 */
public class DianzanDialog extends Dialog implements View.OnClickListener {

    private SelectDialogListener mListener;

    public DianzanDialog(Context context, int theme, SelectDialogListener listener) {
        super(context, theme);
        this.mListener = listener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dianzan);
        Window window = getWindow();
        // The window is null-checked; when it exists it is anchored to the bottom and stretched to
        // full width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.ll_dianzan).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views are wired in onCreate, so any view other than the like row is the cancel
        // text and maps to 0.
        mListener.onItemClick(v.getId() == R.id.ll_dianzan ? 1 : 0);
        dismiss();
    }

    /**
     * Dialog 回调事件接口
     */
    public interface SelectDialogListener {
        void onItemClick(int position);
    }
}
