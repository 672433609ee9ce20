// Stand-in for the printer maker's SDK (not served by any registry here): asks the printer on the
// open link for its model (ESC/POS GS I 67) and reads the reply. The callback runs on the calling
// thread.
package com.printf.manager;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The query and a single read of up to 64 bytes block the caller. The trimmed ASCII reply becomes
 * the model held in the shared PrinterInfo, and an empty reply gives ERROR_IO.
 */
public class PrintfInfoManager {
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final int ERROR_IO = -2;
    private static final byte[] MODEL_QUERY = {0x1D, 0x49, 0x43};
    private static final PrintfInfoManager INSTANCE = new PrintfInfoManager();
    private final PrinterInfo printerInfo = new PrinterInfo();

    public static PrintfInfoManager getInstance(Context context) {
        return INSTANCE;
    }

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public void getPrinterModel(GetPrinterCmdCallBack callBack) {
        BluetoothSocket socket = BluetoothManager.getInstance(null).getSocket();
        if (socket == null) {
            callBack.getError(ERROR_NOT_CONNECTED);
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(MODEL_QUERY);
            out.flush();
            byte[] reply = new byte[64];
            int length = socket.getInputStream().read(reply);
            if (length <= 0) {
                throw new IOException("no reply");
            }
            printerInfo.printerModel = new String(reply, 0, length, StandardCharsets.US_ASCII).trim();
        } catch (IOException e) {
            callBack.getError(ERROR_IO);
            return;
        }
        callBack.getComplete();
        callBack.getSuccess();
    }

    public interface GetPrinterCmdCallBack {
        void getComplete();

        void getError(int errMsg);

        void getSuccess();
    }

    public static class PrinterInfo {
        private volatile String printerModel;

        public String getPrinterModel() {
            return printerModel;
        }
    }
}
