/*
 * RxJava map step over UploadWordJsonData lists that calls SampleEditPresenter.syncList with the
 * captured items and the incoming list, then emits the incoming list instance.
 */
package com.elnetra.work.ui.sample;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListSyncFunction implements Function<List<com.elnetra.work.data.UploadWordJsonData>, List<com.elnetra.work.data.UploadWordJsonData>> {
    public final List items;

    public ListSyncFunction(List items) {
        this.items = items;
    }

    @Override
    public final List apply(List t) {
        SampleEditPresenter.syncList(this.items, t);
        return t;
    }
}
