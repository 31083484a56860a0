/*
 * Full-width confirm dialog. The cancel and confirm texts each report a fixed position to
 * SelectDialogListener and then dismiss. Views are wired in onCreate, so the listener is reached
 * only after show(). Closing by an outside touch or the back key reports nothing.
 */
package com.valnenex.app.oldman.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnenex.app.oldman.R;

/**
 * Asks before the children guide is turned off: cancel (0) or confirm (1).
 */
public class CloseZinvGuideDialog extends Dialog implements View.OnClickListener {

    private SelectDialogListener mListener;
    private Activity mActivity;

    public CloseZinvGuideDialog(Activity mActivity, int theme, SelectDialogListener mListener) {
        super(mActivity, theme);
        this.mActivity = mActivity;
        this.mListener = mListener;
        // An outside tap closes the dialog without any call to the listener.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_close_zinv_guide, null);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Edits the window's own attributes to full width and content height, then passes them to
        // onWindowAttributesChanged so the window picks up the new size.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Position 0 means cancel and 1 means confirm. The listener runs before dismiss, and only
        // these two views are wired to this handler.
        if (id == R.id.tv_cancel) {//取消
            mListener.onItemClick(0);
            dismiss();
        } else if (id == R.id.tv_confirm) {//确定
            mListener.onItemClick(1);
            dismiss();
        }
    }

    /**
     * Dialog 回调事件接口
     */
    public interface SelectDialogListener {
        void onItemClick(int position);
    }
}
