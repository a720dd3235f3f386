/*
 * Reduces the list of per-chunk replies collected by uploadChunkedWithUnit to its first element.
 * firstOrNull gives null for an empty list, as with a zero-length file.
 */
package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class FirstBeanMapper implements Function<List<UploadSignImageBean>, UploadSignImageBean> {
    public static final FirstBeanMapper INSTANCE = new FirstBeanMapper();

    FirstBeanMapper() {
    }

    public final UploadSignImageBean apply(List<UploadSignImageBean> it) {
        return CollectionsKt.firstOrNull(it);
    }
}
