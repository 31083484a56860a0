/*
 * Bottom message box. onCreate binds the input and the send text. A send tap trims the text, hands
 * it to the listener set through setmOnTextSendListener, clears the box and dismisses.
 */
package com.valnenex.app.oldman.ui.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valnenex.app.oldman.R;

/**
 * Bottom input box for a message: 发送 hands the typed text to OnTextSendListener, clears the box
 * and closes the dialog.
 */
public class InputTextMsgDialog extends Dialog {

    private EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    /**
     * May be set before or after show(), because the send handler reads the field at tap time;
     * with null, a tap only clears the box and closes.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        etInput = (EditText) findViewById(R.id.et_input_message);
        TextView tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are removed, so a box holding only spaces is still
                // sent; there is no length check before the callback.
                String msg = etInput.getText().toString().trim();
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                // Cleared after the callback so that a reused dialog opens with an empty box.
                etInput.setText("");
                dismiss();
            }
        });
    }
}
