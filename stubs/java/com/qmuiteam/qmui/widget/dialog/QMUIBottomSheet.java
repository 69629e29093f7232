/*
 * Stand-in for QMUI 1.x's QMUIBottomSheet with its list builder (the library is not served by any
 * registry), written from the app's call sites: a dialog pinned to the bottom of the screen that
 * lists text items and reports which one was tapped.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog pinned to the screen bottom, built in code, with one centred text row per added item. A
 * tap passes the sheet, the row, its index and its text to the listener. The stub itself never
 * dismisses the sheet.
 */
public class QMUIBottomSheet extends Dialog {

    private QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomListSheetBuilder {
        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        /** The text is also the item's tag. */
        public BottomListSheetBuilder addItem(String textAndTag) {
            mItems.add(textAndTag);
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final String tag = mItems.get(i);
                TextView item = new TextView(mContext);
                item.setText(tag);
                item.setTextSize(16);
                item.setGravity(Gravity.CENTER);
                item.setMinHeight((int) (56 * density));
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, v, position, tag);
                    }
                });
                list.addView(item);
            }
            sheet.setContentView(list);
            Window window = sheet.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
