/*
 * The whole calendar is built in code from plain TextViews: a title bar whose ‹ and › buttons step
 * one month, or one year while the year view is shown; a Sunday-first grid of six rows of seven
 * days, refilled by showMonth; and a four-by-three grid of months. The library's CalendarView has
 * no such title bar and changes month and year by swiping pages. It also takes its year range from
 * layout attributes, while this stub fixes the range at 1900 to 2099.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for haibin's CalendarView: a month grid of days (with lunar text) under a
 * "‹ yyyy年M月 ›" bar, and a year view of twelve months opened by showYearSelectLayout. Tapping a
 * day selects it and reports onCalendarSelect(day, true). Days run from 1900 to 2099.
 */
public class CalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_COLOR = 0xFFBBBBBB;
    private static final int ACCENT_COLOR = 0xFFA384FF;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private boolean mYearMode;

    private final TextView mTitle;
    private final LinearLayout mMonthPanel;
    private final LinearLayout mYearPanel;
    private final TextView[] mDayCells = new TextView[42];
    private final Calendar[] mDayCalendars = new Calendar[42];
    private final TextView[] mMonthCells = new TextView[12];

    private OnCalendarSelectListener mOnCalendarSelectListener;
    private OnYearChangeListener mOnYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mSelected = newCalendar(mCurYear, mCurMonth, mCurDay);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.addView(barButton("‹", -1), new LayoutParams(dp(48), dp(40)));
        mTitle = cell(16, TEXT_COLOR);
        bar.addView(mTitle, new LayoutParams(0, dp(40), 1));
        bar.addView(barButton("›", 1), new LayoutParams(dp(48), dp(40)));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthPanel = new LinearLayout(context);
        mMonthPanel.setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            week.addView(cell(13, OTHER_COLOR), new LayoutParams(0, dp(28), 1));
            ((TextView) week.getChildAt(week.getChildCount() - 1)).setText(name);
        }
        mMonthPanel.addView(week);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView day = cell(15, TEXT_COLOR);
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDayCalendars[index] != null) {
                            select(mDayCalendars[index], true);
                        }
                    }
                });
                mDayCells[index] = day;
                line.addView(day, new LayoutParams(0, dp(48), 1));
            }
            mMonthPanel.addView(line);
        }
        addView(mMonthPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mYearPanel = new LinearLayout(context);
        mYearPanel.setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final int month = row * 3 + col + 1;
                TextView cell = cell(16, TEXT_COLOR);
                cell.setText(month + "月");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeYearSelectLayout(month);
                    }
                });
                mMonthCells[month - 1] = cell;
                line.addView(cell, new LayoutParams(0, dp(56), 1));
            }
            mYearPanel.addView(line);
        }
        mYearPanel.setVisibility(GONE);
        addView(mYearPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        showMonth();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView cell(int textSp, int color) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        view.setTextColor(color);
        return view;
    }

    private TextView barButton(String text, final int step) {
        TextView button = cell(20, TEXT_COLOR);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYearMode) {
                    int year = mShowYear + step;
                    if (year >= MIN_YEAR && year <= MAX_YEAR) {
                        mShowYear = year;
                        showYear();
                        if (mOnYearChangeListener != null) {
                            mOnYearChangeListener.onYearChange(year);
                        }
                    }
                } else {
                    int index = mShowYear * 12 + mShowMonth - 1 + step;
                    if (index / 12 >= MIN_YEAR && index / 12 <= MAX_YEAR) {
                        mShowYear = index / 12;
                        mShowMonth = index % 12 + 1;
                        showMonth();
                    }
                }
            }
        });
        return button;
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void showMonth() {
        mTitle.setText(mShowYear + "年" + mShowMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mShowYear, mShowMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int day = i - offset + 1;
            TextView cell = mDayCells[i];
            if (day < 1 || day > days) {
                mDayCalendars[i] = null;
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar calendar = newCalendar(mShowYear, mShowMonth, day);
            mDayCalendars[i] = calendar;
            // Each day is a two-line text cell. A custom month view named in the layout, which the
            // library would use to draw each day, is not read here, so no scheme marks are drawn
            // on any day.
            cell.setText(day + "\n" + calendar.getLunar());
            boolean selected = mSelected != null && mSelected.getYear() == mShowYear
                    && mSelected.getMonth() == mShowMonth && mSelected.getDay() == day;
            boolean today = mShowYear == mCurYear && mShowMonth == mCurMonth && day == mCurDay;
            cell.setBackgroundColor(selected ? ACCENT_COLOR : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : today ? ACCENT_COLOR : TEXT_COLOR);
            cell.setSelected(selected);
        }
    }

    private void showYear() {
        mTitle.setText(mShowYear + "年");
        for (int month = 1; month <= 12; month++) {
            boolean current = mShowYear == selectedYear() && month == selectedMonth();
            mMonthCells[month - 1].setTextColor(current ? ACCENT_COLOR : TEXT_COLOR);
        }
    }

    private int selectedYear() {
        return mSelected == null ? mCurYear : mSelected.getYear();
    }

    private int selectedMonth() {
        return mSelected == null ? mCurMonth : mSelected.getMonth();
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (mOnCalendarSelectListener != null) {
                mOnCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = calendar;
        showMonth();
        if (mOnCalendarSelectListener != null) {
            mOnCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /**
     * This is private here and runs only when a month cell is tapped, whereas the library's
     * CalendarView offers closeYearSelectLayout() to app code. Outside code can leave the year
     * view only through scrollToCurrent.
     */
    private void closeYearSelectLayout(int month) {
        mYearMode = false;
        mShowMonth = month;
        mYearPanel.setVisibility(GONE);
        mMonthPanel.setVisibility(VISIBLE);
        showMonth();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /**
     * Back to today's month, selecting today (reported with isClick false).
     */
    public void scrollToCurrent() {
        mYearMode = false;
        mYearPanel.setVisibility(GONE);
        mMonthPanel.setVisibility(VISIBLE);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        select(newCalendar(mCurYear, mCurMonth, mCurDay), false);
    }

    /**
     * Shows the twelve months of year; ‹ › change the year (onYearChange), a month opens its grid.
     */
    public void showYearSelectLayout(int year) {
        mYearMode = true;
        mShowYear = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        mMonthPanel.setVisibility(GONE);
        mYearPanel.setVisibility(VISIBLE);
        showYear();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mOnCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mOnYearChangeListener = listener;
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {

        void onYearChange(int year);
    }
}
