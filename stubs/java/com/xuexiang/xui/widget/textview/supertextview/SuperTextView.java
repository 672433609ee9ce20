// Stand-in for XUI's SuperTextView (not served by any registry here): a row that shows its
// android:text on the left and the value set with setRightString after it.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final CharSequence mLeftString;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftString = getText();
    }

    public void setRightString(String rightString) {
        setText(mLeftString + "    " + rightString);
    }
}
