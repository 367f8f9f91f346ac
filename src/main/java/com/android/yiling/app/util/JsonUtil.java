package com.android.yiling.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON与对象互转（Gson）
 */
public class JsonUtil {

    /**
     * A Gson instance can be shared across threads, so one serves all calls.
     */
    private static final Gson gson = new Gson();

    /**
     * Serializes any object or list; a null object gives the text "null".
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Maps the JSON text onto the class. A blank text gives null, and so does text that is not
     * JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson gives null for null or empty text rather than throwing.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For generic types, such as new TypeToken&lt;List&lt;UserVO&gt;&gt;(){}.getType(). A blank or
     * malformed text gives null.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
