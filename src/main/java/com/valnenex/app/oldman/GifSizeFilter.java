package com.valnenex.app.oldman;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.valnenex.app.MimeType;
import com.valnenex.app.filter.Filter;
import com.valnenex.app.internal.entity.IncapableCause;
import com.valnenex.app.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Picker filter for gifs: a gif narrower than minWidth, lower than minHeight or bigger than
 * maxSizeInBytes is refused. Other image types pass.
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }

        // Only the header is decoded. A gif that cannot be read keeps -1 × -1 and is refused.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            options.outWidth = -1;
            options.outHeight = -1;
        }
        // An unknown size (-1) is not counted as too big.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause("动图宽高不能小于" + mMinWidth + "×" + mMinHeight + "，大小不能超过"
                    + mMaxSize / (1024 * 1024) + "M");
        }
        return null;
    }
}
