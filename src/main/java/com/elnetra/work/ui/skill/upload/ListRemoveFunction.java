/*
 * Removes the incoming items from a list given up front and passes the incoming items on
 * unchanged, leaving only the other entries in the held list.
 */
package com.elnetra.work.ui.skill.upload;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListRemoveFunction implements Function<List<com.elnetra.work.data.UploadWordJsonData>, List<com.elnetra.work.data.UploadWordJsonData>> {
    public final List list;

    public ListRemoveFunction(List list) {
        this.list = list;
    }

    @Override
    public List apply(List data) throws Exception {
        list.removeAll(data);
        return data;
    }
}
