/*
 * Thin wrappers around fastjson and org.json that return fallback values instead of throwing when
 * parsing fails.
 */
package com.elnetra.work.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            // If parsing throws for any reason, the caller gets null.
            result = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            //ignore
        }
        return result;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        try {
            // If parsing throws, the empty list created above is returned instead.
            result = JSON.parseArray(json, clazz);
        } catch (Exception e) {
            //ignore
        }
        return result;
    }

    public static boolean isValidJson(String json) {
        try {
            // Only a JSON object counts as valid, so a top-level array such as "[1]" makes this
            // constructor throw and the method return false.
            new JSONObject(json);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
