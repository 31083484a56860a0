/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the given context
 * and the shared placeholder image shown while loading.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;

public class GlideUtils {

    public static void load(Context context, String url, ImageView iv) {
        // A failed load shows the same placeholder image as the loading state.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.pic_place_holder).error(R.mipmap.pic_place_holder)).into(iv);
    }

    public static void loadRound(Context context, String url, ImageView iv) {
        // Circle-cropped, and with no separate error image set.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.pic_place_holder).circleCrop()).into(iv);
    }
}
