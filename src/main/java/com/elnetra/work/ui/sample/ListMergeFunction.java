/*
 * RxJava map step over QualityImgData lists that calls SampleEditPresenter.mergeList with the
 * captured list and the incoming list, then emits the incoming list instance.
 */
package com.elnetra.work.ui.sample;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListMergeFunction implements Function<List<com.elnetra.work.data.QualityImgData>, List<com.elnetra.work.data.QualityImgData>> {
    public final List data;

    public ListMergeFunction(List data) {
        this.data = data;
    }

    @Override
    public final List apply(List t) {
        SampleEditPresenter.mergeList(this.data, t);
        return t;
    }
}
