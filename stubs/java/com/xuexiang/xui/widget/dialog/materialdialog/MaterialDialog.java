// Stand-in for XUI's MaterialDialog (not served by any registry here), built on
// android.app.AlertDialog: a single-choice list or a text input with confirm and cancel.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

public class MaterialDialog {
    private final AlertDialog mDialog;

    MaterialDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        private final Context mContext;
        private final AlertDialog.Builder mBuilder;
        private CharSequence[] mItems;
        private int mSelectedIndex;
        private ListCallbackSingleChoice mSingleChoiceCallback;
        private int mInputType;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private EditText mInput;
        private boolean mAllowEmptyInput;
        private InputCallback mInputCallback;
        private MaterialDialog mDialog;

        public Builder(Context context) {
            mContext = context;
            mBuilder = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            mBuilder.setMessage(content);
            return this;
        }

        public Builder items(int itemsRes) {
            mItems = mContext.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            mSelectedIndex = selectedIndex;
            mSingleChoiceCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            mInputType = type;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            mPositiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            mNegativeText = negativeText;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            mInput = new EditText(mContext);
            mInput.setId(android.R.id.input);
            mInput.setHint(hint);
            mInput.setText(prefill);
            mAllowEmptyInput = allowEmptyInput;
            mInputCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public MaterialDialog show() {
            if (mItems != null) {
                mBuilder.setSingleChoiceItems(mItems, mSelectedIndex, (dialog, which) -> {
                    ListView listView = ((AlertDialog) dialog).getListView();
                    View itemView = listView.getChildAt(which - listView.getFirstVisiblePosition());
                    if (mSingleChoiceCallback.onSelection(mDialog, itemView, which, mItems[which])) {
                        dialog.dismiss();
                    }
                });
            }
            // positiveText takes effect here only together with an input field, while the library
            // shows a positive button whenever positiveText is set, list dialogs included.
            if (mInput != null) {
                mInput.setInputType(mInputType);
                mBuilder.setView(mInput);
                mBuilder.setPositiveButton(mPositiveText, (dialog, which) -> {
                    // Empty input with allowEmptyInput false only skips the callback here, and the
                    // dialog still closes, whereas the library keeps the positive button disabled
                    // while the field is empty.
                    if (mAllowEmptyInput || mInput.length() > 0) {
                        mInputCallback.onInput(mDialog, mInput.getText());
                    }
                });
            }
            if (mNegativeText != null) {
                mBuilder.setNegativeButton(mNegativeText, null);
            }
            AlertDialog dialog = mBuilder.create();
            mDialog = new MaterialDialog(dialog);
            dialog.show();
            return mDialog;
        }
    }
}
