/*
 * Shows a dialog offering two image sources and reports the choice as a position to the listener
 * given at construction. The constructor stores the activity and the listener. Dialog runs
 * onCreate before the first display, and it inflates dialog_upload_way, stretches the window and
 * then finds the option rows and the cancel button. A tap on an option calls onItemClick with 0 or
 * 1 and dismisses the dialog, and the cancel button notifies mCancelListener when it is not null
 * and then dismisses.
 */
package com.valnenex.app.oldman.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnenex.app.oldman.R;

public class PhotoSelectDialog extends Dialog implements View.OnClickListener {
    private SelectDialogListener mListener;
    private LinearLayout llTakePhoto;
    private LinearLayout llNativePhoto;
    private Activity mActivity;
    private Button mMBtn_Cancel;
    private SelectDialogCancelListener mCancelListener;
    @Override
    public void onClick(View v) {
        // Position 0 is the take-photo row and 1 is the local-image row. The listener is called
        // before dismiss, and taps on any other view are ignored.
        int id = v.getId();
        if (id == R.id.ll_take_photo) {//拍照
            mListener.onItemClick(0);
            dismiss();
        } else if (id == R.id.ll_native_photo) {//本地图片

            mListener.onItemClick(1);

            dismiss();
        }

    }

    public PhotoSelectDialog(Activity mActivity, int theme, SelectDialogListener mListener) {
        super(mActivity, theme);
        this.mActivity = mActivity;
        this.mListener = mListener;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_upload_way, null);
        //填充对话框的布局
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //设置位置和宽高
        lp.x = 0; //新位置X坐标
        // The y offset is the display height in pixels, for example 1920 on a 1920-pixel-tall
        // screen, read from the activity's window manager.
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight(); //新位置Y坐标
        lp.width = ViewGroup.LayoutParams.FILL_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.FILL_PARENT; // 高度
        // Pushes the edited attributes to the dialog's window so the new size and offset take
        // effect.
        this.onWindowAttributesChanged(lp);


        //初始化控件
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated content view and
     * finds nothing before it is set.
     */
    private void initViews() {
        llTakePhoto = (LinearLayout) this.findViewById(R.id.ll_take_photo);
        llNativePhoto = (LinearLayout) this.findViewById(R.id.ll_native_photo);
        llTakePhoto.setOnClickListener(this);
        llNativePhoto.setOnClickListener(this);
        mMBtn_Cancel = (Button) findViewById(R.id.btn_cancel);
        //绑定监听器
        mMBtn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onCancelClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Dialog 回调事件接口
     */
    public interface SelectDialogListener {
        /**
         * 选项点击事件
         *
         * @param position 点击项索引值
         */
        void onItemClick(int position);
    }

    public interface SelectDialogCancelListener {
        void onCancelClick(View v);
    }

}
