package com.elnetra.work.util.upload;

import com.elnetra.work.data.bean.UploadSignImageBean;

import g.a.u.Function;

import h.v.i_2;

import java.util.List;

/**
 * Reduces the per-chunk responses of uploadChunkedWithUnit to the one bean it emits.
 */
final class FirstBeanMapper implements Function<List<UploadSignImageBean>, UploadSignImageBean> {
    public static final FirstBeanMapper INSTANCE = new FirstBeanMapper();

    FirstBeanMapper() {
    }

    public final UploadSignImageBean apply(List<UploadSignImageBean> it) {
        return i_2.o(it);
    }
}
