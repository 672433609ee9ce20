/*
 * Reads and writes the language choice as one int in a private preferences file.
 */
package com.galmedex.tattoprint.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存语言设置
 */
public class SPUtil {
    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private final SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        // Each call makes a new wrapper, but every wrapper opens the same named preferences file.
        return new SPUtil(context);
    }

    public void saveLanguage(int select) {
        // apply writes in the background, yet later reads in this process see the new value at
        // once.
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).apply();
    }

    /**
     * 0 跟随系统，1 简体中文，2 English
     */
    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }
}
