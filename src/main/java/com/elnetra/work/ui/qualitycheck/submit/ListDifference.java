package com.elnetra.work.ui.qualitycheck.submit;

import g.a.u.e_2;

import java.util.List;

/**
 * Removes the incoming items from localItems in place and returns the incoming list unchanged.
 */
public final class ListDifference implements e_2 {
    public final List localItems;

    public ListDifference(List list) {
        this.localItems = list;
    }

    @Override
    public final Object apply(Object t) throws Exception {
        List it = (List) t;
        List list = this.localItems;
        list.removeAll(it);
        return it;
    }
}
