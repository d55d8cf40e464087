// Stand-in for PictureSelector 2.2's PictureMimeType (JitPack-only library, not served here): the
// media kinds a picker is opened for and a LocalMedia carries.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
