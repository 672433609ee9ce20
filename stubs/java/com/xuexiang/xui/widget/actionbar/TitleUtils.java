// Stand-in for XUI's TitleUtils (not served by any registry here): puts a TitleBar on top of a page.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {
    public static TitleBar addTitleBarDynamic(ViewGroup viewGroup, String title, View.OnClickListener leftClickListener) {
        TitleBar titleBar = new TitleBar(viewGroup.getContext()).setTitle(title).setLeftClickListener(leftClickListener);
        viewGroup.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
