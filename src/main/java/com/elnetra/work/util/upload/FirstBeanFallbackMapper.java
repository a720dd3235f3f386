package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import g.a.u.Function;

import h.v.i_2;

import java.util.List;

/**
 * Reduces the per-chunk responses of uploadChunked to the one bean it emits.
 */
final class FirstBeanFallbackMapper implements Function<List<UploadSignImageBean>, UploadSignImageBean> {
    public static final FirstBeanFallbackMapper INSTANCE = new FirstBeanFallbackMapper();

    FirstBeanFallbackMapper() {
    }

    public final UploadSignImageBean apply(List<UploadSignImageBean> it) {
        return i_2.o(it);
    }
}
