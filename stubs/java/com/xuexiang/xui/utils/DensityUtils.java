// Stand-in for XUI's DensityUtils (not served by any registry here).
package com.xuexiang.xui.utils;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
