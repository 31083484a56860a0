// Stand-in for BottomBarLayout's tab item (com.chaychan.library): an icon over a label, built in
// code. From a layout it reads only platform attributes: android:src (the icon, which may be a
// selector on state_selected), android:text and android:textColor (a colour or a selector).
// setStatus(true) marks it selected and shows the selected icon when one was given.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class BottomBarItem extends LinearLayout {

    // obtainStyledAttributes needs the attribute ids in ascending order.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.textColor};

    static {
        Arrays.sort(ATTRS);
    }

    private final ImageView mImageView;
    private final TextView mTextView;
    private Drawable mIcon;
    private int mIconNormalResourceId;
    private int mIconSelectedResourceId;
    private boolean mStatus;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, padding, padding, padding);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(dp(24), dp(24)));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(2);
        addView(mTextView, textParams);

        ColorStateList textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF1296DB, 0xFF999999});
        if (attrs != null) {
            // Attributes from the library's own namespace, such as iconNormal, iconSelected,
            // textColorNormal and textColorSelected, which the library's BottomBarItem reads to
            // set its icons and colours, are ignored by this stub, so a layout that relies on them
            // shows no icon and the fallback colours.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            mIcon = a.getDrawable(Arrays.binarySearch(ATTRS, android.R.attr.src));
            mTextView.setText(a.getText(Arrays.binarySearch(ATTRS, android.R.attr.text)));
            ColorStateList color = a.getColorStateList(Arrays.binarySearch(ATTRS, android.R.attr.textColor));
            if (color != null) {
                textColor = color;
            }
            a.recycle();
        }
        mTextView.setTextColor(textColor);
        setStatus(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setIconNormalResourceId(int resId) {
        mIconNormalResourceId = resId;
        updateIcon();
    }

    public void setIconSelectedResourceId(int resId) {
        mIconSelectedResourceId = resId;
        updateIcon();
    }

    public void setStatus(boolean isSelected) {
        mStatus = isSelected;
        mImageView.setSelected(isSelected);
        mTextView.setSelected(isSelected);
        updateIcon();
    }

    private void updateIcon() {
        if (mStatus && mIconSelectedResourceId != 0) {
            mImageView.setImageResource(mIconSelectedResourceId);
        } else if (mIconNormalResourceId != 0) {
            mImageView.setImageResource(mIconNormalResourceId);
        } else {
            mImageView.setImageDrawable(mIcon);
        }
    }
}
