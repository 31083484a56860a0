/*
 * Contact bottom sheet. The call row reports position 0 to SelectDialogListener, and a tap on
 * either wired view closes the sheet. onCreate sets the window to full width, content height and
 * bottom gravity.
 */
package com.valnenex.app.oldman.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnenex.app.oldman.R;

/**
 * 联系我们: a bottom sheet with the support line; a tap on it is position 0 (call).
 */
public class ContantUsDialog extends Dialog implements View.OnClickListener {

    private SelectDialogListener mListener;
    private Activity mActivity;

    public ContantUsDialog(Activity mActivity, int theme, SelectDialogListener mListener) {
        super(mActivity, theme);
        this.mActivity = mActivity;
        this.mListener = mListener;
        // Touching outside closes the sheet with no listener call, the same as the cancel button.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_contant_us, null);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Size and gravity go on the window attributes; Gravity.BOTTOM anchors the sheet to the
        // bottom edge of the screen.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);
        LinearLayout llCallPhone = (LinearLayout) findViewById(R.id.ll_call_phone);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        llCallPhone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the call row reaches the listener, so the listener must be non-null whenever that
        // row can be tapped; the cancel button skips the callback.
        if (v.getId() == R.id.ll_call_phone) {//拨打电话
            mListener.onItemClick(0);
        }
        // Runs for both views, so the sheet closes after the callback has returned.
        dismiss();
    }

    /**
     * Dialog 回调事件接口
     */
    public interface SelectDialogListener {
        void onItemClick(int position);
    }
}
