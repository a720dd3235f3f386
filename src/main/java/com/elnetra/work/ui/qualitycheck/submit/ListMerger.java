/*
 * Appends an incoming Word-file list to the list held at construction and returns the held list,
 * which is changed in place. The upload chain uses it to add uploaded entries after the remote
 * ones that ListDifference left behind.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListMerger implements Function<List<com.elnetra.work.data.UploadWordJsonData>, List<com.elnetra.work.data.UploadWordJsonData>> {
    public final List addItems;

    public ListMerger(List list) {
        this.addItems = list;
    }

    @Override
    public final List<com.elnetra.work.data.UploadWordJsonData> apply(List<com.elnetra.work.data.UploadWordJsonData> t) throws Exception {
        List list = (List) t;
        List list2 = this.addItems;
        list2.addAll(list);
        return list2;
    }
}
