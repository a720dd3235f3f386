/*
 * Stateless shared mapper for the Word upload chain. An entry whose path starts with http gets its
 * dataPath copied into path, and other entries pass through; the same object is returned after
 * being changed in place.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import com.elnetra.work.data.UploadWordJsonData;

import io.reactivex.functions.Function;

public final class WordPathResolver implements Function {
    public static final WordPathResolver INSTANCE = new WordPathResolver();

    private WordPathResolver() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        UploadWordJsonData uploadWordJsonData = (UploadWordJsonData) t;
        if (uploadWordJsonData.getPath().startsWith("http")) {
            uploadWordJsonData.setPath(uploadWordJsonData.getDataPath());
        }
        UploadWordJsonData uploadWordJsonData2 = uploadWordJsonData;
        return uploadWordJsonData2;
    }
}
