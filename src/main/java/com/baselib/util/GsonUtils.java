package com.baselib.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Reads a reply whose data is a T; null when the text does not parse.
     */
    public static <T> Result<T> json2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(Result.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
