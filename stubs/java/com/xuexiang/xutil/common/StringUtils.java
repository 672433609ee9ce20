// Stand-in for XUtil's StringUtils (not served by any registry here).
package com.xuexiang.xutil.common;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
