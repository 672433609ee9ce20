/*
 * Bitmap helpers prepare images for printing: scaling with optional rotation, gamma lightening
 * through a lookup table, 3x3 sharpening with OpenCV, error-diffusion dithering to pure black and
 * white, and mirroring. The pixel methods read the bitmap into a row-major ARGB int array, where
 * index = y * width + x, change the array and write it into a new bitmap. The exception is
 * bitmapSharpening, which writes back into the bitmap it was given.
 */
package com.galmedex.tattoprint.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ImageUtil {

    /**
     * 按目标宽高缩放位图，并按 rotate 角度旋转
     */
    public static Bitmap handleBitmap(float targetWidth, float targetHeight, Bitmap srcBitmap, int rotate) {
        float orix = srcBitmap.getWidth();
        float oriy = srcBitmap.getHeight();
        float scaleX = targetWidth / orix;
        float scaleY = targetHeight / oriy;
        // Java's remainder keeps the sign, so -90 stays -90 and is not treated as a quarter turn
        // in the swap below.
        rotate = rotate % 360;
        // postScale applies in output axes after the rotation, so the scales are swapped. A
        // 200x100 source with target 100x200 and rotate 90 gets scaleX 2 and scaleY 0.5, which
        // makes the rotated 100x200 image come out 200x100.
        if (rotate == 90 || rotate == 270) {
            float swap = scaleX;
            scaleX = scaleY;
            scaleY = swap;
        }
        Matrix matrix = new Matrix();
        if (rotate != 0) {
            matrix.setRotate(rotate, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2);
        }
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    /**
     * 伽马校正的核心公式是： Vout=A*(Vin)^γ
     * param bmp 原图像
     * 伽马校正
     */
    public static Bitmap gammaCorrectFilter(Bitmap bmp) {
        int width = bmp.getWidth(); //获取位图的宽
        int height = bmp.getHeight(); //获取位图的高
        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int pix;
        char red, green, blue;
        int alpha;
        char buffer[] = new char[256];
        float v;
        // The table uses exponent 0.5, which lifts dark and middle tones. For example, 0 maps to
        // 11, 64 maps to 128 and 255 maps to 255, and every entry stays within 0..255.
        for (int i = 0; i < 256; i++) {
            v = (float) ((i + 0.5) / 256.0);
            v = (float) Math.pow(v, 0.5);
            v = (float) (v * 256.0);
            buffer[i] = (char) v;
        }
        int index = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pix = pixels[index];
                // Alpha passes through unchanged, and only the three colour channels go through
                // the table.
                alpha = pix >> 24 & 0xff;
                red = buffer[pix >> 16 & 0xff];
                green = buffer[pix >> 8 & 0xff];
                blue = buffer[pix & 0xff];
                pixels[index] = (alpha << 24 & 0xff000000) | ((red << 16) & 0x00ff0000) | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff);
                index++;
            }
        }
        Bitmap returnImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        returnImg.setPixels(pixels, 0, width, 0, 0, width, height);
        return returnImg;
    }

    /**
     * 灰白图像(Floyd—Steinberg抖动算法)
     */
    public static Bitmap convertGreyImgByFloyd(Bitmap img) {
        int width = img.getWidth();
        int height = img.getHeight();
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组
        img.getPixels(pixels, 0, width, 0, 0, width, height);

        // A grey value of 200 or more prints white and anything lower prints black, before the
        // diffused error is added.
        int threshold = 200;

        int alpha = 0xFF << 24;
        int[] gray_data = new int[width * height];

        // 得到灰度图数组
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int grey = pixels[width * j + i];

                int red = (grey & 0x00FF0000) >> 16;
                int green = (grey & 0x0000FF00) >> 8;
                int blue = (grey & 0x000000FF);

                // The standard luma weights are applied, and alpha is ignored.
                grey = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
                gray_data[j * width + i] = grey;
            }
        }

        int e = 0;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int g = gray_data[j + i * width];
                if (g >= threshold) {
                    pixels[j + width * i] = 0xffffffff;
                    // e is the remainder pushed onto unvisited neighbours. For example, g=180
                    // becomes black with e=180, which adds 67 to the right and lower pixels and 45
                    // to the lower-right one, because 3*180>>3=67 and 2*180>>3=45.
                    e = g - 255;
                } else {
                    pixels[j + width * i] = 0xff000000;
                    e = g - 0;
                }
                // The weights are 3/8 right, 3/8 down and 2/8 diagonal. The last column passes
                // error only down, the last row only right, and the bottom-right pixel passes
                // nothing. A negative e rounds toward minus infinity, so -55 gives -21.
                if (j < width - 1 && i < height - 1) {
                    // 右边像素处理
                    gray_data[j + 1 + i * width] = gray_data[j + 1 + i * width] + (3 * e >> 3);
                    // 下边像素处理
                    gray_data[j + (i + 1) * width] = gray_data[j + (i + 1) * width] + (3 * e >> 3);
                    // 右下角像素处理
                    gray_data[j + 1 + (i + 1) * width] = gray_data[j + 1 + (i + 1) * width] + (2 * e >> 3);
                } else if (j == width - 1 && i < height - 1) {
                    // 下边像素处理
                    gray_data[j + (i + 1) * width] = gray_data[j + (i + 1) * width] + (3 * e >> 3);
                } else if (j < width - 1 && i == height - 1) {
                    // 右边像素处理
                    gray_data[j + 1 + i * width] = gray_data[j + 1 + i * width] + (3 * e >> 3);
                }
            }
        }

        // RGB_565 can hold the pure black and white written above exactly, and any alpha is
        // dropped.
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return mBitmap;
    }

    /**
     * flag 0:左右  1:上下
     * 镜像处理
     */
    public static Bitmap reverseBitmap(Bitmap bitmap, int flag) {
        float[] floats = null;
        // Any flag other than 0 or 1 leaves floats null, and the method returns null.
        switch (flag) {
            case 0: {// 水平反转
                floats = new float[]{
                        -1, 0, 0,
                        0, 1, 0,
                        0, 0, 1};
                break;
            }
            case 1: {// 垂直反转
                floats = new float[]{
                        1, 0, 0,
                        0, -1, 0,
                        0, 0, 1};
                break;
            }

        }

        if (floats != null) {
            Matrix matrix = new Matrix();
            matrix.setValues(floats);
            // createBitmap moves the negated axis back into positive coordinates, so the mirrored
            // image keeps the original size.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return null;
    }

    /**
     * 位图锐化
     */
    public static Bitmap bitmapSharpening(Bitmap bmp) {
        Mat dst = new Mat();
        org.opencv.android.Utils.bitmapToMat(bmp, dst);
        //锐化
        Mat kernel = new Mat(3, 3, CvType.CV_32FC1);
        // The weights add up to 1, so flat areas stay the same while edges are strengthened. The
        // 8-bit output saturates at 0 and 255.
        float[] values = new float[]{-1, -1, -1, -1, 9, -1, -1, -1, -1};
        kernel.put(0, 0, values);
        Imgproc.filter2D(dst, dst, dst.depth(), kernel);
        // 转换为bitmap
        org.opencv.android.Utils.matToBitmap(dst, bmp);
        return bmp;
    }
}
