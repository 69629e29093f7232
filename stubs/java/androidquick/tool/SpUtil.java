/*
 * Stand-in for AndroidQuick's SpUtil (the library is not served by any registry): keeps boolean, int
 * and String values in one SharedPreferences file. The application calls init(Context) once at start.
 */
package androidquick.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /** Returns the stored value in the type of defaultValue. */
    public static Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sPreferences.getInt(key, (Integer) defaultValue);
        }
        return sPreferences.getString(key, (String) defaultValue);
    }
}
