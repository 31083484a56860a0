package com.valnenex.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valnenex.app.engine.ImageEngine;
import com.valnenex.app.filter.Filter;
import com.valnenex.app.internal.entity.IncapableCause;
import com.valnenex.app.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse's SelectionCreator: collects the request and starts the host's picker.
 * theme, countable, originalEnable, maxOriginalSize and imageEngine belong to Matisse's own gallery
 * screen, which the host's picker replaces; they are accepted and change nothing.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private final Context mAppContext;
    private final List<Filter> mFilters = new ArrayList<>();
    /**
     * One pick is the default until maxSelectable raises it. EXTRA_ALLOW_MULTIPLE sets no upper
     * bound on the host's picker, so accept trims any extra picks without a toast.
     */
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
        Activity activity = matisse.getActivity();
        mAppContext = activity == null ? null : activity.getApplicationContext();
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /**
     * In MB.
     */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Asks the host for images of the chosen types (several when maxSelectable > 1); the answer
     * comes back to the activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] types = new String[mMimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
            allImages &= type.toString().startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(allImages ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // The request stays in this static field until the next forResult replaces it.
        // obtainResult therefore checks any later result against the last request made.
        Matisse.sPendingSelection = this;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picks this request takes: of a chosen type, passed by every filter, at most
     * maxSelectable.
     */
    List<Uri> accept(List<Uri> uris) {
        // With no activity when this request was created, nothing is filtered or trimmed, and the
        // Uris pass as given.
        if (mAppContext == null) {
            return uris;
        }
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            if (accepted.size() >= mMaxSelectable) {
                break;
            }
            Item item = Item.valueOf(mAppContext, uri);
            IncapableCause cause = check(item);
            if (cause != null) {
                Toast.makeText(mAppContext, cause.getMessage(), Toast.LENGTH_SHORT).show();
                continue;
            }
            accepted.add(uri);
        }
        return accepted;
    }

    private IncapableCause check(Item item) {
        // A pick with no mime type skips the type check and meets only the filters.
        if (item.mimeType != null) {
            boolean known = false;
            for (MimeType type : mMimeTypes) {
                known |= type.checkType(item.mimeType);
            }
            if (!known) {
                return new IncapableCause("不支持的图片格式");
            }
        }
        for (Filter filter : mFilters) {
            IncapableCause cause = filter.filter(mAppContext, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }
}
