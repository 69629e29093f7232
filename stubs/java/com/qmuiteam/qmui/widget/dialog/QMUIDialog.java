/*
 * Stand-in for QMUI 1.x's QMUIDialog and its message, text-input and menu builders (the library is
 * not served by any registry), written from the app's call sites. The views are built in code:
 * an optional title, the builder's content, then one button per action.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds an untitled Dialog entirely in code. create() stacks an optional title, then the content
 * each builder adds in onCreateContent, then a right-aligned row of borderless buttons in
 * addAction order. Each button passes the dialog and its action's index to that action's listener.
 * The stub never dismisses the dialog on a tap. The message, text-input and menu builders differ
 * only in their content. The text-input builder creates its EditText in its constructor, so
 * getEditText works before create().
 */
public class QMUIDialog extends Dialog {

    private QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shared part of the builders; T is the builder itself so that calls can be chained. */
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private String mTitle;
        private final List<QMUIDialogAction> mActions = new ArrayList<>();

        Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        public T setTitle(String title) {
            mTitle = title;
            return (T) this;
        }

        public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            return addAction(0, text, 0, listener);
        }

        /** No icon is drawn (every caller passes 0). */
        @SuppressWarnings("unchecked")
        public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(text, prop, listener));
            return (T) this;
        }

        public QMUIDialog create(int styleRes) {
            final QMUIDialog dialog = new QMUIDialog(mContext, styleRes);
            int pad = dp(16);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(18);
                title.setPadding(0, 0, 0, pad / 2);
                root.addView(title);
            }
            onCreateContent(dialog, root);
            LinearLayout bar = new LinearLayout(mContext);
            bar.setGravity(Gravity.END);
            for (int i = 0; i < mActions.size(); i++) {
                final QMUIDialogAction action = mActions.get(i);
                final int index = i;
                Button button = new Button(mContext, null, android.R.attr.borderlessButtonStyle);
                button.setText(action.mText);
                if (action.mProp == QMUIDialogAction.ACTION_PROP_NEGATIVE) {
                    button.setTextColor(0xFFD32F2F);
                }
                button.setOnClickListener(v -> action.mListener.onClick(dialog, index));
                bar.addView(button);
            }
            root.addView(bar);
            dialog.setContentView(root);
            return dialog;
        }

        abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

        int dp(int value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density);
        }
    }

    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            TextView message = new TextView(mContext);
            message.setText(mMessage);
            parent.addView(message);
        }
    }

    public static class EditTextDialogBuilder extends Builder<EditTextDialogBuilder> {
        private final EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            mEditText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mEditText.setInputType(inputType);
            return this;
        }

        /** The dialog's input field itself, so its text is what the user typed. */
        public EditText getEditText() {
            return mEditText;
        }

        @Override
        void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            parent.addView(mEditText);
        }
    }

    public static class MenuDialogBuilder extends Builder<MenuDialogBuilder> {
        private final List<CharSequence> mItems = new ArrayList<>();
        private DialogInterface.OnClickListener mListener;

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        /** A tap on an item calls the listener with the item's index; the dialog stays open. */
        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems.addAll(Arrays.asList(items));
            mListener = listener;
            return this;
        }

        @Override
        void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            for (int i = 0; i < mItems.size(); i++) {
                final int which = i;
                TextView item = new TextView(mContext);
                item.setText(mItems.get(i));
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setMinHeight(dp(48));
                item.setOnClickListener(v -> mListener.onClick(dialog, which));
                parent.addView(item);
            }
        }
    }
}
