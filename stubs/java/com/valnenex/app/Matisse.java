package com.valnenex.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse, the image picker: the gallery is the host's. forResult asks the host for
 * images with ACTION_GET_CONTENT, and obtainResult reads the picked Uris from the result, applying
 * the last request's filters and maxSelectable.
 */
public final class Matisse {

    /** The request whose result is awaited; obtainResult checks the picks against it. */
    static SelectionCreator sPendingSelection;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /**
     * The picked images (getClipData for several, getData for one). Images the request's filters
     * refuse are left out, with their reason shown as a toast.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator selection = sPendingSelection;
        return selection == null ? uris : selection.accept(uris);
    }
}
