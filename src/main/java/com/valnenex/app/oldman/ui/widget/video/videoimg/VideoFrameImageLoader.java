/*
 * Loads a video frame into an ImageView. initview first checks a shared memory cache keyed by
 * formatVideoUrl. On a miss it shows the loading bitmap, reads the frame on a new thread, caches
 * it and posts the result to the main thread. The view's tag holds the key of its latest request,
 * so a view reused for another url keeps only its newest image.
 */
package com.valnenex.app.oldman.ui.widget.video.videoimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * 取网络视频的第一帧作封面, 在后台线程读取, 按 formatVideoUrl(url) 缓存在内存中.
 */
public class VideoFrameImageLoader {

    /**
     * Static, so every loader instance shares it; the 8 MiB limit is counted in bitmap bytes
     * through sizeOf, and the least recently used frames are dropped first.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Bitmap mLoadingBitmap;
    private final Bitmap mErrorBitmap;

    /**
     * loadingBitmap shows while the frame is read, errorBitmap when it can't be read; null leaves
     * the image as it is.
     */
    public VideoFrameImageLoader(Context context, Bitmap loadingBitmap, Bitmap errorBitmap) {
        this.mLoadingBitmap = loadingBitmap;
        this.mErrorBitmap = errorBitmap;
    }

    public void initview(final String url, final ImageView imageView) {
        final String key = formatVideoUrl(url);
        Bitmap cached = CACHE.get(key);
        // The tag is set before the cache-hit return, so any later request overwrites it and older
        // results are ignored.
        imageView.setTag(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (mLoadingBitmap != null) {
            imageView.setImageBitmap(mLoadingBitmap);
        }
        // One new thread per cache miss, so two requests for the same uncached url both read the
        // video.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = readFrame(url);
                if (frame != null) {
                    // Failed reads are not cached, so the next call tries again.
                    CACHE.put(key, frame);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the result if the view has since been given another key.
                        if (!key.equals(imageView.getTag())) {
                            return;
                        }
                        if (frame != null) {
                            imageView.setImageBitmap(frame);
                        } else if (mErrorBitmap != null) {
                            imageView.setImageBitmap(mErrorBitmap);
                        }
                    }
                });
            }
        }).start();
    }

    public Bitmap showCacheBitmap(String key) {
        return CACHE.get(key);
    }

    /**
     * The cache key of a video url: every character other than a letter or digit becomes "_".
     */
    public static String formatVideoUrl(String url) {
        // Example: "a.b/v-1" becomes "a_b_v_1".
        return url == null ? "" : url.replaceAll("[^A-Za-z0-9]", "_");
    }

    private static Bitmap readFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Uses an empty header map. Any RuntimeException from setting the source or reading
            // the frame gives null, and release runs either way with its own errors ignored.
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
