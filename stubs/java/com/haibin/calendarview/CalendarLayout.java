package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for haibin's CalendarLayout: the vertical holder of a CalendarView and the content under
 * it. The calendar always shows its whole month here (nothing collapses it), so isExpand stays
 * true and expand has nothing to open.
 */
public class CalendarLayout extends LinearLayout {

    private boolean mExpand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean expand() {
        mExpand = true;
        requestLayout();
        return true;
    }
}
