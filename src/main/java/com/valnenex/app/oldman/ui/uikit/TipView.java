/*
 * Tip banner. show(String) sets the text, makes the view visible and posts mHideTask to hide it
 * after SHOW_TIME ms; the no-argument show() uses the network-error string.
 */
package com.valnenex.app.oldman.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.valnenex.app.oldman.R;

/**
 * 列表顶部的提示条: 显示一句提示, 两秒后收起. show() 提示网络不可用.
 */
public class TipView extends AppCompatTextView {

    private static final int SHOW_TIME = 2000;

    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Stays hidden until show() is called.
        setVisibility(View.GONE);
    }

    public void show() {
        show(getContext().getString(R.string.tip_network_error));
    }

    public void show(String tip) {
        // Cancels any pending hide first, so a second show within two seconds gets its own full
        // two seconds.
        removeCallbacks(mHideTask);
        setText(tip);
        setVisibility(View.VISIBLE);
        postDelayed(mHideTask, SHOW_TIME);
    }
}
