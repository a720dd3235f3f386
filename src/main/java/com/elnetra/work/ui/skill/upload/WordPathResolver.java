/*
 * A stateless mapping step shared as one instance: it rewrites the path only for entries whose
 * path starts with http and passes every other entry through untouched.
 */
package com.elnetra.work.ui.skill.upload;

import com.elnetra.work.data.UploadWordJsonData;

import io.reactivex.functions.Function;

public final class WordPathResolver implements Function<UploadWordJsonData, UploadWordJsonData> {
    public static final WordPathResolver INSTANCE = new WordPathResolver();

    private WordPathResolver() {
    }

    @Override
    public UploadWordJsonData apply(UploadWordJsonData data) throws Exception {
        // Files already on the server keep their stored data path
        if (data.getPath().startsWith("http")) {
            data.setPath(data.getDataPath());
        }
        return data;
    }
}
