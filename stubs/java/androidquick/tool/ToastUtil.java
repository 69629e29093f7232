/*
 * Stand-in for AndroidQuick's ToastUtil (the library is not served by any registry): shows a short
 * Toast. The application calls init(Context) once at start.
 */
package androidquick.tool;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
