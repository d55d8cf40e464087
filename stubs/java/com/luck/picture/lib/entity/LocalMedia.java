// Stand-in for PictureSelector 2.2's LocalMedia (JitPack-only library, not served here): one
// picked item, with the path of its local file. This picker neither crops nor compresses, so the
// cut and compress paths stay empty.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;
    private final String cutPath = "";
    private final String compressPath = "";
    private final boolean isCut = false;
    private final boolean compressed = false;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
