/*
 * Converts between JSON and objects with one shared Gson instance, which Gson supports across
 * threads.
 */
package com.norvizo.zdm.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * <p>描述：Json转换</p>
 */
public class GsonUtils {
    private static final Gson sGson = new Gson();

    /**
     * @return json无效时返回null
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            // Malformed JSON throws JsonSyntaxException, a subtype of JsonParseException, and
            // gives null instead of an exception.
            return sGson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String obj2Json(Object obj) {
        return sGson.toJson(obj);
    }
}
