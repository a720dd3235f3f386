package com.elnetra.work.ui.sample;

import g.a.u.e_2;

import java.util.List;

public final class ListFillFunction implements e_2<List, Object> {
    public final List data;

    public ListFillFunction(List data) {
        this.data = data;
    }

    @Override
    public final Object apply(List list) {
        SampleEditPresenter.fillList(this.data, list);
        // Returns the captured list, not the incoming one, so downstream gets data as fillList
        // left it.
        return this.data;
    }
}
