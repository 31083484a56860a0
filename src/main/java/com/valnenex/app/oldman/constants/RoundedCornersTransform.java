/*
 * Glide bitmap transformation that center-crops the image to the target size, then draws it
 * through a rounded-rectangle path whose corners are rounded only where enabled. The radius and
 * the four corner flags together form the key used by equals, hashCode and the disk-cache digest,
 * so differently rounded results are cached apart.
 */
package com.valnenex.app.oldman.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 变换：先按目标大小居中裁剪，再只把 setNeedCorner 选中的角变成圆角（半径单位 px）。
 * 默认四个角都不圆，调用方需先 setNeedCorner。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Prefix of the cache key; changing it makes earlier disk-cached results stop matching.
     */
    private static final String ID = "com.valnenex.app.oldman.constants.RoundedCornersTransform";

    private final float radius;
    private boolean leftTop;
    private boolean rightTop;
    private boolean leftBottom;
    private boolean rightBottom;

    /**
     * context 只为与调用方一致，不保存
     */
    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * 设置哪几个角需要圆角
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's centerCrop scales and crops to outWidth by outHeight and may return the input
        // itself when already that size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners outside the path are left undrawn, so the bitmap needs alpha to show them
        // transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one to one onto the same-size result, so the path only
        // masks them.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // 顺序：左上、右上、右下、左下，每个角 x、y 两个半径
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        // Example: radius 20 with only the top corners gives {20,20,20,20,0,0,0,0}, leaving the
        // bottom corners square.
        float[] radii = new float[]{lt, lt, rt, rt, rb, rb, lb, lb};

        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        // Detaches the canvas from the result before it is returned.
        canvas.setBitmap(null);

        // 裁剪出的中间图已画完，还给缓存池
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return radius == other.radius
                && leftTop == other.leftTop
                && rightTop == other.rightTop
                && leftBottom == other.leftBottom
                && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getKey().getBytes(CHARSET));
    }

    private String getKey() {
        // Example: radius 20 with the top corners gives ID + "(radius=20.0,
        // corners=true,true,false,false)"; radius prints as a float.
        return ID + "(radius=" + radius + ", corners=" + leftTop + "," + rightTop + "," + leftBottom + "," + rightBottom + ")";
    }
}
