// Stand-in for the printer maker's SDK (not served by any registry here): sends a black-and-white
// bitmap as ESC/POS raster bytes (GS v 0), after the print density (DC2 # n), on the link that
// BluetoothManager holds. The result goes to the main thread.
package com.printf.manager;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.printf.interfaceCall.PrintfResultCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * printfBitmapSingle writes on the calling thread, then posts one result code. raster packs each
 * row into (width+7)/8 bytes, with the leftmost pixel in the high bit, and sets a bit where red is
 * below 128; a 10-pixel row gives 2 bytes, with the last 6 bits clear.
 */
public class PrintfESCManager {
    public static final int PRINT_SUCCESS = 1;
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final int ERROR_IO = -2;
    private static final PrintfESCManager INSTANCE = new PrintfESCManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PrintfESCManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * @param depth 0 light, 1 standard, 2 thick; unset (-1) prints standard
     */
    public void printfBitmapSingle(Bitmap bitmap, int depth, PrintfResultCallBack callBack) {
        int result = PRINT_SUCCESS;
        BluetoothSocket socket = BluetoothManager.getInstance(null).getSocket();
        try {
            if (socket == null) {
                result = ERROR_NOT_CONNECTED;
            } else {
                OutputStream out = socket.getOutputStream();
                out.write(new byte[]{0x12, 0x23, (byte) (depth < 0 ? 1 : depth)});
                out.write(raster(bitmap));
                out.flush();
            }
        } catch (IOException e) {
            result = ERROR_IO;
        }
        int resultCode = result;
        mainHandler.post(() -> callBack.printfResult(resultCode));
    }

    private static byte[] raster(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0);
        out.write(bytesPerRow & 0xff);
        out.write(bytesPerRow >> 8);
        out.write(height & 0xff);
        out.write(height >> 8);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < bytesPerRow * 8; x += 8) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (x + bit < width && Color.red(row[x + bit]) < 128) {
                        b |= 0x80 >> bit;
                    }
                }
                out.write(b);
            }
        }
        return out.toByteArray();
    }
}
