/*
 * Removes every incoming Word-file entry from the list held at construction and passes the
 * incoming list on unchanged. In the upload chain this leaves only remote entries in the held
 * list, while the local ones go on to be uploaded.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListDifference implements Function<List<com.elnetra.work.data.UploadWordJsonData>, List<com.elnetra.work.data.UploadWordJsonData>> {
    public final List localItems;

    public ListDifference(List list) {
        this.localItems = list;
    }

    @Override
    public final List<com.elnetra.work.data.UploadWordJsonData> apply(List<com.elnetra.work.data.UploadWordJsonData> t) throws Exception {
        List it = (List) t;
        List list = this.localItems;
        list.removeAll(it);
        return it;
    }
}
