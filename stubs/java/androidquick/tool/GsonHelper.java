/*
 * Stand-in for AndroidQuick's GsonHelper (the library is not served by any registry): Gson conversion;
 * fromJson gives null for text that is not valid JSON of the asked type.
 */
package androidquick.tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonHelper {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
