package com.elnetra.work.ui.sample;

import g.a.u.e_2;

import java.util.List;

public final class ListSyncFunction implements e_2<List, List> {
    public final List items;

    public ListSyncFunction(List items) {
        this.items = items;
    }

    @Override
    public final List apply(List t) {
        // Returns the list it received unchanged; the captured items list is passed to syncList
        // first.
        SampleEditPresenter.syncList(this.items, t);
        return t;
    }
}
