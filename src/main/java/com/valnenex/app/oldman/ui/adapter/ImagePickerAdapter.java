package com.valnenex.app.oldman.ui.adapter;

/**
 * Only declared by OldSendCircleActivity; the picked media are shown by ImageSelectGridAdapter.
 */
public class ImagePickerAdapter {
}
