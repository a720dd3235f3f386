/*
 * RxJava map step over UploadWordJsonData lists that passes the captured list and the incoming
 * list to SampleEditPresenter.refreshList, then emits the captured list instead of the incoming
 * one.
 */
package com.elnetra.work.ui.sample;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListRefreshFunction implements Function<List<com.elnetra.work.data.UploadWordJsonData>, List<com.elnetra.work.data.UploadWordJsonData>> {
    public final List data;

    public ListRefreshFunction(List data) {
        this.data = data;
    }

    @Override
    public final List apply(List list) {
        SampleEditPresenter.refreshList(this.data, list);
        return this.data;
    }
}
