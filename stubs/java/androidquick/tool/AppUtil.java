/*
 * Stand-in for AndroidQuick's AppUtil (the library is not served by any registry): the app's
 * versionName from the PackageManager.
 */
package androidquick.tool;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
