package com.valnenex.app.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for Matisse's ImageEngine: how the picker's own screens load an image. The host's
 * picker shows its own images, so the stand-in picker never calls it.
 */
public interface ImageEngine {

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
