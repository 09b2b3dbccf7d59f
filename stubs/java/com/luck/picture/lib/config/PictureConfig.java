// Stand-in for the picture picker library's PictureConfig (com.luck.picture.lib, 2.x API), which no
// registry serves. Written from the app's callers; holds only the members the app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
