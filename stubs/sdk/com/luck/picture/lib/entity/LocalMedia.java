// Stand-in for PictureSelector 2.x LocalMedia: one picked file, and its cropped copy when the picker cropped it. This
// picker doesn't compress, so the compressed/original flags are false, their paths null, and getPath() is the file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String cutPath;

    public LocalMedia(String path) {
        this(path, null);
    }

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isOriginal() {
        return false;
    }

    public String getOriginalPath() {
        return null;
    }

    /** Only set by pickers that copy into the app's sandbox on Android Q; this one hands out the file itself. */
    public String getAndroidQToPath() {
        return null;
    }
}
