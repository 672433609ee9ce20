// Stand-in for XUtil's ToastUtils (not served by any registry here): a short toast, shown on the
// main thread whatever thread asks for it.
package com.xuexiang.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toast(CharSequence text) {
        MAIN.post(() -> Toast.makeText(XUtil.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
