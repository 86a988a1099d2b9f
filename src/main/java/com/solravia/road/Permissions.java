/*
 * Holds permission names as string constants; StorageConstants holds the media-storage write
 * permission.
 */
package com.solravia.road;

/**
 * <p>权限<p>
 */
public final class Permissions {

    public static final class StorageConstants {
        public static final  String WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    }

  }
