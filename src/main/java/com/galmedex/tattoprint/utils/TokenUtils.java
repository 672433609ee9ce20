/*
 * The login token and user name are kept both in static fields and in the default MMKV store. init
 * must run first: it initialises MMKV, which SharePreUtil also relies on, and loads both values
 * into the fields. The setters update the field and storage together, and the clear methods set
 * the field to null and remove the key.
 */
package com.galmedex.tattoprint.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 令牌工具类
 */
public final class TokenUtils {

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * These key strings must stay identical, or values stored earlier are no longer found.
     */
    private static final String KEY_TOKEN = "com.xuexiang.xuidemo.utils.KEY_TOKEN";
    private static final String KEY_USERNAME = "com.xuexiang.xuidemo.utils.KEY_USERNAME";
    private static String sToken = null;
    private static String userName = null;

    public static void init(Context context) {
        MMKV.initialize(context);
        // A missing key reads as an empty string, so getToken returns "" after init but null after
        // clearToken.
        sToken = MMKV.defaultMMKV().decodeString(KEY_TOKEN, "");
        userName = MMKV.defaultMMKV().decodeString(KEY_USERNAME, "");
    }

    public static void setToken(String sToken) {
        TokenUtils.sToken = sToken;
        MMKV.defaultMMKV().putString(KEY_TOKEN, sToken);
    }

    public static void setUserName(String userName) {
        TokenUtils.userName = userName;
        MMKV.defaultMMKV().putString(KEY_USERNAME, userName);
    }

    public static void clearToken() {
        sToken = null;
        MMKV.defaultMMKV().remove(KEY_TOKEN);
    }

    public static void clearUserName() {
        userName = null;
        MMKV.defaultMMKV().remove(KEY_USERNAME);
    }

    public static String getToken() {
        return sToken;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * hasToken checks storage and not the field, so it is true even after setToken("").
     */
    public static boolean hasToken() {
        return MMKV.defaultMMKV().containsKey(KEY_TOKEN);
    }

    /**
     * 处理登录成功
     *
     * @param token    返回的token
     * @param userName 用户名
     * @return 是否登录成功
     **/
    public static boolean handleLoginSuccess(String token, String userName) {
        // A null or empty token counts as failure and nothing is stored. The user name is stored
        // without any check.
        if (!StringUtils.isEmpty(token)) {
            XToastUtils.success("登录成功！");
            TokenUtils.setToken(token);
            TokenUtils.setUserName(userName);
            return true;
        } else {
            XToastUtils.error("登录失败！");
            return false;
        }
    }
}
