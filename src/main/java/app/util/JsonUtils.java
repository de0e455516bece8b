/*
 * Wraps one shared Gson configuration for turning objects into JSON and back.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helpers shared by the network layer, the preferences and the screens.
 */
public class JsonUtils {
    /**
     * The builder is public and can be changed; gson() builds a new Gson from it on each call, so
     * later changes apply to every later conversion.
     */
    public static final GsonBuilder gsonBuilder = new GsonBuilder();

    public static Gson gson() {
        return gsonBuilder.create();
    }

    public static String toJson(Object object) {
        return gson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson().fromJson(json, cls);
    }

    /**
     * Use this for generic targets such as lists, since a Class loses the element type.
     */
    public static <T> T fromJsonType(String json, TypeToken<T> type) {
        return gson().fromJson(json, type.getType());
    }
}
