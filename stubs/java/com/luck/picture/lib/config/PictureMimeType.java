// Stand-in for the picture selector's PictureMimeType (the served AAR needs its own activities,
// camera stack and image engine): the MIME type a gallery offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static String ofImage() {
        return "image/*";
    }
}
