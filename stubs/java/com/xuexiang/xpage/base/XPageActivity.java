// Stand-in for XPage's page host (not served by any registry here): pages stack up in the
// content view, the one below hidden, and back leaves the top one.
package com.xuexiang.xpage.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class XPageActivity extends FragmentActivity {

    public void openPage(Class<? extends XPageFragment> clazz, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment page = manager.getFragmentFactory().instantiate(getClassLoader(), clazz.getName());
        page.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(android.R.id.content);
        if (current != null) {
            transaction.hide(current).addToBackStack(clazz.getName());
        }
        transaction.add(android.R.id.content, page).commit();
    }

    void popPage() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
