/*
 * Zip combiner for the edit submit: apply stores the two JSON strings in the held map under
 * wordjson and imgjson, in argument order, and returns that same map.
 */
package com.elnetra.work.ui.sample;

import androidx.collection.ArrayMap;

import io.reactivex.functions.BiFunction;

public final class JsonMapCombiner implements BiFunction<String, String, ArrayMap<String, Object>> {
    public final ArrayMap<String, Object> params;

    public JsonMapCombiner(ArrayMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public final ArrayMap<String, Object> apply(String json, String json2) throws Exception {
        this.params.put("wordjson", json);
        this.params.put("imgjson", json2);
        return this.params;
    }
}
