/*
 * Rx map function that keeps only the UserFileEntity items whose file name contains the query. It
 * returns a new list in the original order and leaves the input unchanged.
 */
package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFileEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class NameFilter<T, R> implements Function {
    final String query;

    NameFilter(String query) {
        this.query = query;
    }

    public final List<UserFileEntity> apply(List<UserFileEntity> it) {
        ArrayList<UserFileEntity> result = new ArrayList<>();
        Iterator<UserFileEntity> iterator = it.iterator();

        while (iterator.hasNext()) {
            UserFileEntity entity = iterator.next();
            String fileName = entity.getFileName();
            String s = this.query;
            // A null query becomes empty, and every name contains the empty string, so all files
            // are kept; matching is case-sensitive, so "Doc" does not match report.doc.
            if (s == null) {
                s = "";
            }

            if (fileName.contains(s)) {
                result.add(entity);
            }
        }

        return result;
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
