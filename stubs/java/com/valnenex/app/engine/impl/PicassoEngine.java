package com.valnenex.app.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.engine.ImageEngine;

/**
 * Stand-in for Matisse's PicassoEngine: loads the image with Glide (Picasso is not in the build),
 * resized and centre-cropped.
 */
public class PicassoEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).centerCrop())
                .into(imageView);
    }
}
