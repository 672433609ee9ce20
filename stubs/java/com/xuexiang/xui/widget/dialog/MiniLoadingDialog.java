// Stand-in for XUI's MiniLoadingDialog (not served by any registry here): a spinner and a message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MiniLoadingDialog extends Dialog {
    private final TextView mMessage;

    public MiniLoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        layout.addView(mMessage);
        setContentView(layout);
    }

    public void updateMessage(String message) {
        mMessage.setText(message);
    }
}
