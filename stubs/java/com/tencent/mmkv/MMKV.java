// Stand-in for MMKV: the served library needs Android native code that can't load on the JVM,
// so this keeps the same key-value store over SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV sDefault;
    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static String initialize(Context context) {
        // Keeps its data in a SharedPreferences file named mmkv.default and writes nothing under
        // the returned directory, unlike MMKV, which stores its files there.
        sDefault = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sDefault == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return sDefault;
    }

    public MMKV putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public String decodeString(String key, String defValue) {
        return getString(key, defValue);
    }

    public MMKV putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
        return this;
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(key);
    }
}
