// Stand-in for XUtil's Logger (not served by any registry here), over android.util.Log.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {
    public static void i(String msg) {
        Log.i("Logger", msg);
    }
}
