/*
 * Removes the incoming images from the list held at construction and returns the incoming list.
 * The upload chain uses it to strip local images out of the full list, leaving the remote ones,
 * while the local images go on to be uploaded.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListSubtractor implements Function<List<com.elnetra.work.data.QualityImgData>, List<com.elnetra.work.data.QualityImgData>> {
    public final List addItems;

    public ListSubtractor(List list) {
        this.addItems = list;
    }

    @Override
    public final List<com.elnetra.work.data.QualityImgData> apply(List<com.elnetra.work.data.QualityImgData> t) throws Exception {
        List list = (List) t;
        List list2 = this.addItems;
        list2.removeAll(list);
        return list;
    }
}
