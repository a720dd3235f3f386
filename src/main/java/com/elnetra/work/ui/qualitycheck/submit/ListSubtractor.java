package com.elnetra.work.ui.qualitycheck.submit;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Removes the incoming items from the held list in place, but returns the incoming list itself.
 */
public final class ListSubtractor implements Function {
    public final List addItems;

    public ListSubtractor(List list) {
        this.addItems = list;
    }

    @Override
    public final Object apply(Object t) throws Exception {
        List list = (List) t;
        List list2 = this.addItems;
        list2.removeAll(list);
        return list;
    }
}
