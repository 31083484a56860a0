package com.valnenex.app.oldman.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The pay page's timer line; the page binds it and shows the text its layout gives.
 */
public class CountTimerView extends AppCompatTextView {

    public CountTimerView(Context context) {
        super(context);
    }

    public CountTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
