/*
 * Parses a JSON object into a string-keyed map with Gson.
 */
package com.privavan.app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON helpers.
 */
public class GsonUtil {

    public static Map<String, Object> Gson2Maps(String json) {
        // The TypeToken subclass carries the generic map type.
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
