package com.elnetra.work.ui.sample;

import g.a.u.e_2;

import java.util.List;

public final class ListRefreshFunction implements e_2<List, Object> {
    public final List data;

    public ListRefreshFunction(List data) {
        this.data = data;
    }

    @Override
    public final Object apply(List list) {
        SampleEditPresenter.refreshList(this.data, list);
        // Returns the captured list, not the incoming one, so downstream gets data as refreshList
        // left it.
        return this.data;
    }
}
