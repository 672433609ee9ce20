// Stand-in for XUI's TitleBar (not served by any registry here): a back arrow, the title (the
// layout's android:text) and image actions on the right.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the bar entirely in code with a fixed blue background: a back arrow, then a title that
 * takes the leftover width and reads android:text from the layout, then each added action as a
 * 120-pixel image view to its right.
 */
public class TitleBar extends LinearLayout {
    private final TextView mLeftText;
    private final TextView mCenterText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1565C0);
        mLeftText = new TextView(context);
        mLeftText.setText("\u2190");
        mLeftText.setPadding(32, 32, 32, 32);
        mLeftText.setTextColor(0xFFFFFFFF);
        addView(mLeftText);
        mCenterText = new TextView(context);
        mCenterText.setTextColor(0xFFFFFFFF);
        mCenterText.setTextSize(18);
        addView(mCenterText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mCenterText.setText(a.getText(0));
        a.recycle();
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    public View addAction(ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(action.mDrawable);
        view.setPadding(0, 0, action.rightPadding(), 0);
        view.setOnClickListener(action::performAction);
        addView(view, new LayoutParams(120, 120));
        return view;
    }

    public abstract static class ImageAction {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        public abstract void performAction(View view);

        public int rightPadding() {
            return 0;
        }
    }
}
