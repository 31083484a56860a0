/*
 * Full-screen dialog that asks for a sex, reports 0 for the man row or 1 for the woman row to the
 * listener given to the constructor, and then closes. onCreate applies the layout and window
 * attributes, after which initViews binds the rows and the cancel button. Taps outside the content
 * also cancel it.
 */
package com.valnenex.app.oldman.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnenex.app.oldman.R;

public class SexSelectDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;

    private SelectDialogCancelListener mCancelListener;
    private SelectSexDialogListener mListener;

    private LinearLayout llMan;
    private LinearLayout llWoman;
    private Button mMBtn_Cancel;

    public interface SelectDialogCancelListener {
        void onCancelClick(View v);
    }

    public interface SelectSexDialogListener {
        void onItemClick(int sex);
    }

    public SexSelectDialog(Activity activity, int themeResId, SelectSexDialogListener listener) {
        super(activity, themeResId);
        mActivity = activity;
        mListener = listener;

        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_set_sex, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The window's attributes object is edited in place, with y set to the full screen height
        // and both sizes set to match parent, and is then passed to onWindowAttributesChanged to
        // apply it.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        final int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        lp.y = screenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        onWindowAttributesChanged(lp);
        // Runs after setContentView because findViewById searches the content view that was just
        // set.
        initViews();
    }

    private void initViews() {
        llMan = (LinearLayout) findViewById(R.id.ll_man);
        llWoman = (LinearLayout) findViewById(R.id.ll_woman);
        llMan.setOnClickListener(this);
        llWoman.setOnClickListener(this);

        mMBtn_Cancel = (Button) findViewById(R.id.btn_cancel);

        mMBtn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback is optional and is only called when non-null; the dialog is
                // dismissed either way.
                if (mCancelListener != null) {
                    mCancelListener.onCancelClick(v);
                }
                SexSelectDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The listener is called before dismiss, so it receives the choice
        // while the dialog is still showing.
        switch (v.getId()) {
            case R.id.ll_man:
                mListener.onItemClick(0);
                dismiss();
                break;
            case R.id.ll_woman:
                mListener.onItemClick(1);
                dismiss();
                break;

        }
    }
}
