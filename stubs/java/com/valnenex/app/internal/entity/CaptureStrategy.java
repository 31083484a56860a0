package com.valnenex.app.internal.entity;

/**
 * Stand-in for Matisse's CaptureStrategy: where a camera photo is stored - public or app storage,
 * the FileProvider authority that shares it, and the sub-directory.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
