/*
 * Stand-in for QMUI 1.x's QMUIDisplayHelper (the library is not served by any registry), written
 * from the app's call site: screen size read from the display metrics.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
