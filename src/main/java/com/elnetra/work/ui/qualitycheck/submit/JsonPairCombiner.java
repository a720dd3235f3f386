package com.elnetra.work.ui.qualitycheck.submit;

import c.c.a;

import g.a.u.b_2;

/**
 * Puts the word JSON and the image JSON into the shared params under "wordjson" and "imgjson". It
 * returns that same params object.
 */
public final class JsonPairCombiner implements b_2 {
    public final a map;

    public JsonPairCombiner(a map) {
        this.map = map;
    }

    @Override
    public final Object a(Object t1, Object t2) throws Exception {
        String str = (String) t1;
        String str2 = (String) t2;
        a map = this.map;
        map.put("wordjson", str);
        map.put("imgjson", str2);
        return map;
    }
}
