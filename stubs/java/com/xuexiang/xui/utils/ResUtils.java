// Stand-in for XUI's ResUtils (not served by any registry here): strings from the XUI context.
package com.xuexiang.xui.utils;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    public static String getString(int resId) {
        return XUI.getContext().getResources().getString(resId);
    }
}
