/*
 * Hosts the app's pages: every context it builds carries the saved language, and it opens Home on
 * first creation.
 */
package com.galmedex.tattoprint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galmedex.tattoprint.fragment.HomeFragment;
import com.galmedex.tattoprint.utils.LocalManageUtil;
import com.xuexiang.xpage.base.XPageActivity;

public class MainActivity extends XPageActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the restored fragments are kept rather than a
        // second Home being opened.
        if (savedInstanceState == null) {
            openPage(HomeFragment.class, null);
        }
    }

    /**
     * 重启应用，使新的语言生效
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing the task ends the running activities, so the new one attaches a context with
        // the newly saved language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
