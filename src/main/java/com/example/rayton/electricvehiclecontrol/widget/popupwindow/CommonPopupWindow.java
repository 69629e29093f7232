/*
 * Builds a focusable popup window from a layout resource. The Builder collects the layout, size,
 * animation, outside-touch behaviour and a callback. create inflates the layout and configures the
 * window, then passes the inflated view and its layout id to the callback so the caller can wire
 * up the children before showing the window.
 */
package com.example.rayton.electricvehiclecontrol.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow：由 Builder 指定布局、尺寸、动画和点击外部是否关闭，
 * 布局加载后交给 ViewInterface 处理其中各个 item 的点击等操作。
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View contentView, int width, int height) {
        // The last argument makes the window focusable.
        super(contentView, width, height, true);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutResId;
        private int mWidth;
        private int mHeight;
        /**
         * -1 means no animation was chosen, and create then leaves the window's default animation
         * in place.
         */
        private int mAnimationStyle = -1;
        private boolean mOutsideTouchable = true;
        private ViewInterface mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // The layout is inflated with no parent, so the root's own layout params are ignored
            // and the window size comes only from the Builder; an unset width or height stays 0.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, mWidth, mHeight);
            if (mAnimationStyle != -1) {
                popupWindow.setAnimationStyle(mAnimationStyle);
            }
            // A background is needed for touches outside the window to dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            if (mListener != null) {
                // Runs inside create, before the caller can show the window, so listeners set here
                // are active on first display.
                mListener.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }
}
