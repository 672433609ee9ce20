/*
 * Prepares the process before any screen appears: the base context gets the saved language,
 * onCreate starts XUI, XUtil, TokenUtils and OpenCV once, and each configuration change re-applies
 * the saved language.
 */
package com.galmedex.tattoprint;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.galmedex.tattoprint.utils.LocalManageUtil;
import com.galmedex.tattoprint.utils.TokenUtils;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

import org.opencv.android.OpenCVLoader;

/**
 * 应用入口：初始化各个库，并应用保存的语言
 */
public class MyApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
        XUtil.init(this);
        TokenUtils.init(this);
        OpenCVLoader.initDebug();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has handled the new configuration, so the saved language is
        // applied last.
        LocalManageUtil.setApplicationLanguage(this);
    }
}
