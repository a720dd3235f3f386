/*
 * RxJava map step over QualityImgData lists that hands the captured list and the incoming list to
 * SampleEditPresenter.fillList, then emits the captured list instead of the incoming one.
 */
package com.elnetra.work.ui.sample;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListFillFunction implements Function<List<com.elnetra.work.data.QualityImgData>, List<com.elnetra.work.data.QualityImgData>> {
    public final List data;

    public ListFillFunction(List data) {
        this.data = data;
    }

    @Override
    public final List apply(List list) {
        SampleEditPresenter.fillList(this.data, list);
        return this.data;
    }
}
