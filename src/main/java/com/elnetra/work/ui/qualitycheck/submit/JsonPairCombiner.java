/*
 * Zip combiner that writes the Word-file JSON under "wordjson" and the image JSON under "imgjson"
 * into the map given at construction. It returns that same map, so any entries already in it stay
 * in place.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import androidx.collection.ArrayMap;

import io.reactivex.functions.BiFunction;

public final class JsonPairCombiner implements BiFunction<String, String, ArrayMap<String, Object>> {
    public final ArrayMap map;

    public JsonPairCombiner(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final ArrayMap<String, Object> apply(String wordJson, String imgJson) throws Exception {
        map.put("wordjson", wordJson);
        map.put("imgjson", imgJson);
        return map;
    }
}
