package com.valnenex.app.internal.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Stand-in for Matisse's Item: one picked file - its Uri, content type and size in bytes (-1 when
 * unknown).
 */
public class Item {

    public final Uri uri;
    public final String mimeType;
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    /**
     * Reads the type and size of uri from its provider, or from the file for a file:// Uri.
     */
    public static Item valueOf(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = null;
        long size = -1;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            size = new File(uri.getPath()).length();
        } else {
            try {
                mimeType = resolver.getType(uri);
            } catch (RuntimeException ignored) {
                // no provider answers for this Uri
            }
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    size = cursor.getLong(0);
                }
            } catch (RuntimeException ignored) {
                // size stays unknown
            }
        }
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return new Item(uri, mimeType, size);
    }
}
