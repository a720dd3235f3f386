/*
 * Maps an upload result to its server id. This lets each uploaded file contribute a string id to
 * the create request.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.functions.Function;

final class ToIdFunction<T, R> implements Function<UploadSignImageBean, String> {
    public static final ToIdFunction INSTANCE = new ToIdFunction();

    @Override
    public final String apply(UploadSignImageBean it) {
        return it.getId();
    }
}
