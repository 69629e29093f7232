/*
 * Stand-in for QMUI 1.x's QMUIDialogAction (the library is not served by any registry), written
 * from the app's call sites: one button of a QMUIDialog, with its text, look and click callback.
 */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    /** A destructive action; its button text is drawn in red. */
    public static final int ACTION_PROP_NEGATIVE = 2;

    final CharSequence mText;
    final int mProp;
    final ActionListener mListener;

    QMUIDialogAction(CharSequence text, int prop, ActionListener listener) {
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
