/*
 * Adds each incoming item to a list given up front and returns that same held list, so the stream
 * carries the merged list, not the input.
 */
package com.elnetra.work.ui.skill.upload;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListAppendFunction implements Function<List<com.elnetra.work.data.UploadWordJsonData>, List<com.elnetra.work.data.UploadWordJsonData>> {
    public final List list;

    public ListAppendFunction(List list) {
        this.list = list;
    }

    @Override
    public List apply(List data) throws Exception {
        list.addAll(data);
        return list;
    }
}
