/*
 * Reduces the list of per-chunk replies collected by uploadChunked to its first element. Kotlin's
 * firstOrNull gives null when the list is empty, as it is for a zero-length file.
 */
package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class FirstBeanFallbackMapper implements Function<List<UploadSignImageBean>, UploadSignImageBean> {
    public static final FirstBeanFallbackMapper INSTANCE = new FirstBeanFallbackMapper();

    FirstBeanFallbackMapper() {
    }

    public final UploadSignImageBean apply(List<UploadSignImageBean> it) {
        return CollectionsKt.firstOrNull(it);
    }
}
