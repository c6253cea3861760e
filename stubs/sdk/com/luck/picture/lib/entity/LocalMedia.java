// Stand-in for PictureSelector 2.x LocalMedia: one picked file. This picker neither crops nor compresses, so the
// compressed/cut/original flags are false, their paths null, and getPath() is the file to use.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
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
        return false;
    }

    public String getCutPath() {
        return null;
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
