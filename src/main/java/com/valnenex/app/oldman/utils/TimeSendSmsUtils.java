/*
 * Disables a send-code button for 60 seconds, shows the seconds left once a second, then enables
 * it again with the resend text.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的60秒倒计时
 */
public class TimeSendSmsUtils {

    private final TextView mButton;
    private final String mResendText;
    /**
     * Built once per instance and reused on each RunTimer call.
     */
    private final CountDownTimer mTimer;

    public TimeSendSmsUtils(Context context, TextView button, String resendText) {
        mButton = button;
        mResendText = resendText;
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, truncated: 59400 ms left shows 59秒.
                mButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mResendText);
            }
        };
    }

    /**
     * Disables the button first; only onFinish enables it again.
     */
    public void RunTimer() {
        mButton.setEnabled(false);
        mTimer.start();
    }
}
