/*
 * Maps the stored language choice to a Locale and applies it in two places: setLocal builds a
 * context for attaching, and setApplicationLanguage rewrites the shared application resources,
 * which saveSelectLanguage triggers right after storing.
 */
package com.galmedex.tattoprint.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 多语言：把保存的选择应用到界面和应用的资源
 */
public class LocalManageUtil {

    /**
     * 获取选择的语言，未设置时跟随系统
     */
    public static Locale getSetLanguageLocale(Context context) {
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            default:
                // Value 0 and any unknown value fall back to the system's first locale.
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
        setApplicationLanguage(context);
    }

    /**
     * 返回使用所选语言的 Context
     */
    public static Context setLocal(Context context) {
        // The copy keeps the passed context's own configuration unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getSetLanguageLocale(context));
        return context.createConfigurationContext(config);
    }

    /**
     * 应用级资源（ResUtils 所用）也换成所选语言
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // This configuration is changed in place and pushed back to the shared application
        // resources.
        Configuration config = resources.getConfiguration();
        config.setLocale(getSetLanguageLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
