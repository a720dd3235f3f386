package com.elnetra.work.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {

    /**
     * Parses a JSON array into a list of the given type; bad input throws, callers catch it.
     */
    public static <T> List<T> getPersons(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
