package com.valnenex.app.oldman.ui.lucky.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lucky-draw wheel: a pan of mTypeNum slots (colour, prize text and icon each), drawn clockwise
 * from the top in the order of mDeses, turning under a fixed pointer at the top, with the go
 * button in the middle. Tapping go calls rotateBefore; startRotate(position) turns the pan at
 * least mMinTimes full turns and stops with the slot of position under the pointer. Position 1
 * is the first slot, the others count from it against the clock: position p stops on slot
 * (typeNum - (p - 1)) % typeNum.
 */
public class WheelSurfView extends FrameLayout {

    private static final long ROTATE_TIME_PER_TURN = 500;

    private PanView mPanView;
    private TextView mGoView;
    private Builder mConfig;
    private RotateListener mRotateListener;
    private boolean mRotating;
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPointer = new Path();

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPanView = new PanView(context);
        addView(mPanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The go button's art is a plain shape: the button carries its word.
        mGoView = new TextView(context);
        mGoView.setText("抽奖");
        mGoView.setTextColor(Color.WHITE);
        mGoView.setGravity(Gravity.CENTER);
        addView(mGoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mPointerPaint.setColor(Color.parseColor("#E8541E"));
        mGoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRotateListener != null && !mRotating) {
                    mRotateListener.rotateBefore();
                }
            }
        });
    }

    // The fixed pointer at the top of the pan, over the turning pan.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float top = getHeight() / 2f - Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float size = Math.min(getWidth(), getHeight()) / 20f;
        mPointer.reset();
        mPointer.moveTo(cx - size, top - size);
        mPointer.lineTo(cx + size, top - size);
        mPointer.lineTo(cx, top + size);
        mPointer.close();
        canvas.drawPath(mPointer, mPointerPaint);
    }

    /**
     * Each icon turned by its slot's angle (i * 360 / size), so it stands along its radius.
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> out = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return out;
        }
        float angle = 360f / source.size();
        for (int i = 0; i < source.size(); i++) {
            Bitmap bitmap = source.get(i);
            if (bitmap == null) {
                out.add(null);
                continue;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(i * angle);
            out.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return out;
    }

    public void setConfig(Builder builder) {
        mConfig = builder;
        if (builder.mHuanImgRes != 0) {
            mPanView.setBackgroundResource(builder.mHuanImgRes);
        }
        if (builder.mGoImgRes != 0) {
            mGoView.setBackgroundResource(builder.mGoImgRes);
        }
        mPanView.setRotation(0);
        mPanView.invalidate();
    }

    public void setRotateListener(RotateListener listener) {
        mRotateListener = listener;
    }

    /**
     * Spins to position (1..typeNum; anything else counts as 1), then calls rotateEnd.
     */
    public void startRotate(final int position) {
        if (mConfig == null || mRotating) {
            return;
        }
        final int num = mConfig.typeNum();
        final int pos = position < 1 || position > num ? 1 : position;
        float slice = 360f / num;
        float start = mPanView.getRotation() % 360;
        float end = Math.max(mConfig.mMinTimes, 1) * 360 + (pos - 1) * slice + ((pos - 1) * slice < start ? 360 : 0);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(ROTATE_TIME_PER_TURN * Math.max(mConfig.mMinTimes, 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mPanView.setRotation((Float) valueAnimator.getAnimatedValue());
                if (mRotateListener != null) {
                    mRotateListener.rotating(valueAnimator);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRotating = false;
                int slot = (num - (pos - 1)) % num;
                String des = mConfig.mDeses != null && slot < mConfig.mDeses.length ? mConfig.mDeses[slot] : "";
                if (mRotateListener != null) {
                    mRotateListener.rotateEnd(pos, des == null ? "" : des);
                }
            }
        });
        mRotating = true;
        animator.start();
    }

    /**
     * The pan: slots, dividers, texts and icons; it turns as a whole.
     */
    private class PanView extends View {

        private final Paint mSlotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PanView(Context context) {
            super(context);
            mLinePaint.setColor(Color.parseColor("#E8541E"));
            mLinePaint.setStrokeWidth(3);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mTextPaint.setColor(Color.parseColor("#333333"));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mConfig == null) {
                return;
            }
            int num = mConfig.typeNum();
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy) * 0.9f;
            if (radius <= 0) {
                return;
            }
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float slice = 360f / num;
            mTextPaint.setTextSize(radius / 8);
            for (int i = 0; i < num; i++) {
                // Slot i is centred i slices clockwise from the top (-90 degrees on the canvas).
                float startAngle = -90 - slice / 2 + i * slice;
                Integer[] colors = mConfig.mColors;
                if (colors != null && colors.length > 0 && colors[i % colors.length] != null) {
                    mSlotPaint.setColor(colors[i % colors.length]);
                    canvas.drawArc(oval, startAngle, slice, true, mSlotPaint);
                }
                double rad = Math.toRadians(startAngle);
                canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), mLinePaint);
                canvas.save();
                canvas.rotate(i * slice, cx, cy);
                if (mConfig.mDeses != null && i < mConfig.mDeses.length && mConfig.mDeses[i] != null) {
                    canvas.drawText(mConfig.mDeses[i], cx, cy - radius * 0.75f, mTextPaint);
                }
                canvas.restore();
                List<Bitmap> icons = mConfig.mIcons;
                if (icons != null && i < icons.size() && icons.get(i) != null) {
                    Bitmap icon = icons.get(i);
                    double mid = Math.toRadians(-90 + i * slice);
                    float ix = cx + (float) (radius * 0.45f * Math.cos(mid));
                    float iy = cy + (float) (radius * 0.45f * Math.sin(mid));
                    float size = radius / 3;
                    canvas.drawBitmap(icon, null, new RectF(ix - size / 2, iy - size / 2, ix + size / 2, iy + size / 2), null);
                }
            }
            canvas.drawCircle(cx, cy, radius, mLinePaint);
        }
    }

    /**
     * The wheel's settings, handed over with setConfig.
     */
    public static class Builder {
        private Integer[] mColors;
        private String[] mDeses;
        private List<Bitmap> mIcons;
        private int mType;
        private int mGoImgRes;
        private int mHuanImgRes;
        private int mTypeNum;
        private int mMinTimes;

        /** One colour a slot, repeated when there are fewer colours than slots. */
        public Builder setmColors(Integer[] colors) {
            mColors = colors;
            return this;
        }

        /** The prizes' names, slot by slot. */
        public Builder setmDeses(String[] deses) {
            mDeses = deses;
            return this;
        }

        /** The prizes' icons, slot by slot (see rotateBitmaps). */
        public Builder setmIcons(List<Bitmap> icons) {
            mIcons = icons;
            return this;
        }

        /** The kind of wheel; 1 is the pan drawn from colours, texts and icons, the only kind there is. */
        public Builder setmType(int type) {
            mType = type;
            return this;
        }

        /** The go button's image. */
        public Builder setmGoImgRes(int goImgRes) {
            mGoImgRes = goImgRes;
            return this;
        }

        /** The ring drawn behind the pan. */
        public Builder setmHuanImgRes(int huanImgRes) {
            mHuanImgRes = huanImgRes;
            return this;
        }

        /** The number of slots. */
        public Builder setmTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        /** The full turns a spin makes at least. */
        public Builder setmMinTimes(int minTimes) {
            mMinTimes = minTimes;
            return this;
        }

        public Builder build() {
            return this;
        }

        int typeNum() {
            if (mTypeNum > 0) {
                return mTypeNum;
            }
            return mDeses != null && mDeses.length > 0 ? mDeses.length : 1;
        }
    }
}
