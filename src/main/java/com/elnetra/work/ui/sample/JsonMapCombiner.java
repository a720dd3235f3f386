package com.elnetra.work.ui.sample;

import c.c.a;

import g.a.u.b_2;

/**
 * Writes both JSON strings into the shared params map under wordjson and imgjson, replacing any
 * earlier values, and returns that same map.
 */
public final class JsonMapCombiner implements b_2<String, String, a<String, Object>> {
    public final a<String, Object> params;

    public JsonMapCombiner(a<String, Object> params) {
        this.params = params;
    }

    @Override
    public final a<String, Object> a(String json, String json2) throws Exception {
        this.params.put("wordjson", json);
        this.params.put("imgjson", json2);
        return this.params;
    }
}
