/*
 * Appends an incoming image list to the list held at construction and returns the held list, which
 * is changed in place. In the image upload chain it adds the newly uploaded images after the
 * remote images already kept.
 */
package com.elnetra.work.ui.qualitycheck.submit;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListAppender implements Function<List<com.elnetra.work.data.QualityImgData>, List<com.elnetra.work.data.QualityImgData>> {
    public final List addItems;

    public ListAppender(List list) {
        this.addItems = list;
    }

    @Override
    public final List<com.elnetra.work.data.QualityImgData> apply(List<com.elnetra.work.data.QualityImgData> t) throws Exception {
        List list = (List) t;
        List list2 = this.addItems;
        list2.addAll(list);
        return list2;
    }
}
