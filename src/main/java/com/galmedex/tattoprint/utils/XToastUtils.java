/*
 * Non-instantiable toast helpers whose success and error variants both pass the message unchanged
 * to ToastUtils.toast, so they look the same.
 */
package com.galmedex.tattoprint.utils;

import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 提示：可在任意线程调用，在主线程显示
 */
public final class XToastUtils {

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void success(String message) {
        ToastUtils.toast(message);
    }

    public static void error(String message) {
        ToastUtils.toast(message);
    }
}
