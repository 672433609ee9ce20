/*
 * A single shared print entry point wraps PrintfESCManager. printf runs on a new thread and
 * prepares the image in order: it scales to the print head width, applies gamma correction,
 * sharpens, then dithers to black and white. It then sends the result with the saved print depth
 * and reports back through the given callback.
 */
package com.galmedex.tattoprint.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.galmedex.tattoprint.utils.ImageUtil;
import com.galmedex.tattoprint.utils.SharePreUtil;
import com.galmedex.tattoprint.utils.Utils;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.PrintfESCManager;

public class PrintfManager {
    private static final String TAG = "PrintfManager";

    private PrintfESCManager printfESCManager;
    private Context context;

    private static class PrintfManagerHolder {
        private static PrintfManager instance = new PrintfManager();
        private PrintfManagerHolder() {}
    }

    /**
     * Only the first call stores a context. Later calls ignore their argument and return the same
     * instance with the manager created on that first call.
     */
    public static PrintfManager getInstance(Context context) {
        if(PrintfManagerHolder.instance.context == null) {
            PrintfManagerHolder.instance.context = context.getApplicationContext();
            PrintfManagerHolder.instance.printfESCManager = PrintfESCManager.getInstance(context);
        }
        return PrintfManagerHolder.instance;
    }

    public void printf(Bitmap bitmap, PrintfResultCallBack printfResultCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The head width in pixels depends on the printer type, and all other printers get
                // 1680.
                float printHeadWidth;
                if(Utils.isMYXPrinter()) {
                    printHeadWidth = 384;
                } else if(Utils.isSiCunPrinter()) {
                    printHeadWidth = 1248;
                } else {
                    printHeadWidth = 1680;
                }
                // The height keeps the source aspect ratio. For example, a 1000x500 bitmap on the
                // 1680 head becomes 1680x840, and on the 384 head it becomes 384x192.
                Bitmap resizeBitmap = ImageUtil.handleBitmap(printHeadWidth, printHeadWidth * bitmap.getHeight() / bitmap.getWidth(), bitmap,0);//缩放位图
                Bitmap gammaCorrectedBitmap = ImageUtil.gammaCorrectFilter(resizeBitmap);//伽马校正
                Bitmap sharpenedBitmap = ImageUtil.bitmapSharpening(gammaCorrectedBitmap);//图像锐化
                Bitmap grayBitmap = ImageUtil.convertGreyImgByFloyd(sharpenedBitmap);//灰度图转换
                // This is -1 when no depth was ever saved, and the value goes to the printer
                // unchanged.
                int depth = SharePreUtil.getPrintDepth();
                printfESCManager.printfBitmapSingle(grayBitmap, depth, printfResultCallBack);
            }
        }).start();
    }
}
