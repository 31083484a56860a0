package com.valnenex.app;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Matisse's MimeType: the image types the picker can be asked for.
 */
public enum MimeType {

    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /**
     * Whether a content type such as "image/gif" is this type.
     */
    public boolean checkType(String mimeType) {
        return mMimeTypeName.equalsIgnoreCase(mimeType)
                || (this == BMP && "image/x-ms-bmp".equalsIgnoreCase(mimeType))
                || (this == JPEG && "image/jpg".equalsIgnoreCase(mimeType));
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
