/*
 * Stand-in for AndroidQuick's LogUtil (the library is not served by any registry): writes to
 * android.util.Log.
 */
package androidquick.tool;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
