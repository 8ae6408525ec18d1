package com.fentero.mybike.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to and from beans, with one shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses json into cls, which may be an array class; null or empty json gives null.
     */
    public static <T> T toBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Parses a JSON array into a mutable list. Null or empty text gives an empty list; text that
     * is no array of cls gives null.
     */
    public static <T> List<T> toNoHeaderList(String jsonArray, Class<T> cls) {
        if (jsonArray == null || jsonArray.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return GSON.fromJson(jsonArray, TypeToken.getParameterized(ArrayList.class, cls).getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
