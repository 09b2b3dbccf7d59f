// Stand-in for the picture picker library's PictureMimeType (com.luck.picture.lib, 2.x API), which no
// registry serves. Written from the app's callers; holds only the members the app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** 1 = image. */
    public static int ofImage() {
        return 1;
    }
}
