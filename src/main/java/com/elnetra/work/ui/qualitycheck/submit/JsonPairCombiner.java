package com.elnetra.work.ui.qualitycheck.submit;

import androidx.collection.ArrayMap;

import io.reactivex.functions.BiFunction;

/**
 * Puts the word JSON and the image JSON into the shared params under "wordjson" and "imgjson". It
 * returns that same params object.
 */
public final class JsonPairCombiner implements BiFunction<String, String, ArrayMap<String, Object>> {
    public final ArrayMap map;

    public JsonPairCombiner(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final ArrayMap<String, Object> apply(String t1, String t2) throws Exception {
        String str = (String) t1;
        String str2 = (String) t2;
        ArrayMap map = this.map;
        map.put("wordjson", str);
        map.put("imgjson", str2);
        return map;
    }
}
