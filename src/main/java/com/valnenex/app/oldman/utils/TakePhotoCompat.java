/*
 * Starts the system camera so that it writes a full-size photo into a file created here, which the
 * camera reaches through a FileProvider Uri. dispatchCaptureIntent creates the file, gets its Uri,
 * keeps it in mCurrentPhotoUri and starts the camera for a result from the stored Activity; the
 * caller reads the Uri back once the result arrives. setCaptureStrategy must be called first,
 * because the file location and the provider authority are both read from the strategy.
 */
package com.valnenex.app.oldman.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.valnenex.app.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调用系统相机拍照。照片先建成一个空的 JPEG 文件，通过 FileProvider 把它的 Uri 交给相机写入，
 * 拍完后在 onActivityResult 里用 getCurrentPhotoUri 取。
 */
public class TakePhotoCompat {

    private static final String TAG = "TakePhotoCompat";

    private final Activity mActivity;
    /**
     * Read for the authority, isPublic and the optional subdirectory.
     */
    private CaptureStrategy mCaptureStrategy;
    /**
     * Set just before the camera starts and kept until the next successful dispatch.
     */
    private Uri mCurrentPhotoUri;

    public TakePhotoCompat(Activity activity) {
        mActivity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }

    /**
     * 没有能拍照的应用时什么也不做；以 requestCode 启动相机，结果回到构造时传入的 Activity
     */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app handles ACTION_IMAGE_CAPTURE: nothing is started and mCurrentPhotoUri is left as
        // it was.
        if (captureIntent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        File photoFile;
        try {
            photoFile = createImageFile(context);
        } catch (IOException e) {
            Log.e(TAG, "create photo file failed", e);
            // On this early return and the next one, the Uri of any earlier capture stays in
            // mCurrentPhotoUri.
            return;
        }
        try {
            // The authority has to match a FileProvider declared in the manifest.
            mCurrentPhotoUri = FileProvider.getUriForFile(context, mCaptureStrategy.authority, photoFile);
        } catch (IllegalArgumentException e) {
            // 文件不在 provider_paths 声明的目录里
            Log.e(TAG, "no FileProvider path for " + photoFile, e);
            return;
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // The grant flags let the camera app write to the content Uri and read it.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from mActivity rather than the context argument, so the result comes back to
        // that Activity.
        mActivity.startActivityForResult(captureIntent, requestCode);
    }

    /**
     * 最近一次拍照的 Uri，还没拍过时为 null
     */
    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    /**
     * isPublic 时优先放在公共 Pictures 目录下，否则放在应用自己的外部 Pictures 目录下；
     * directory 不为空时再建一层子目录
     */
    private File createImageFile(Context context) throws IOException {
        // Names have one-second precision, so two captures in the same second share a name and the
        // existing file is reused.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);

        File storageDir = null;
        if (mCaptureStrategy.isPublic) {
            storageDir = makeDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
        // 公共目录不可写时（如分区存储）退回应用自己的目录
        if (storageDir == null) {
            storageDir = makeDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
        // Neither location gave a writable directory.
        if (storageDir == null) {
            throw new IOException("no pictures directory");
        }

        File photoFile = new File(storageDir, imageFileName);
        // A file that already exists is kept; only a failed createNewFile is an error.
        if (!photoFile.exists() && !photoFile.createNewFile()) {
            throw new IOException("cannot create " + photoFile);
        }
        return photoFile;
    }

    /**
     * Returns the writable directory to use under parent, or null when parent is null, cannot be
     * created or is not writable; createImageFile treats null as a cue to try the next location.
     */
    private File makeDir(File parent) {
        if (parent == null) {
            return null;
        }
        File dir = parent;
        // A null or empty directory puts the file straight into parent.
        if (mCaptureStrategy.directory != null && mCaptureStrategy.directory.length() > 0) {
            dir = new File(parent, mCaptureStrategy.directory);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        if (!dir.canWrite()) {
            return null;
        }
        return dir;
    }
}
