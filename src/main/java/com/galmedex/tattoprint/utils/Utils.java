/*
 * Static helpers that start an image-only gallery picker from a fragment and read the stored paper
 * size.
 */
package com.galmedex.tattoprint.utils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public final class Utils {

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 图片选择器
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        // Returns the model unstarted, so the caller can set options before launching the gallery.
        return PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
    }

    /**
     * 二寸纸：384 点的打印头（203 dpi）
     */
    public static boolean isMYXPrinter() {
        // Checks only value 1; value 2 belongs to isSiCunPrinter, and other values match neither.
        return SharePreUtil.getPaperSize() == 1;
    }

    /**
     * 四寸纸：1248 点的打印头
     */
    public static boolean isSiCunPrinter() {
        return SharePreUtil.getPaperSize() == 2;
    }
}
