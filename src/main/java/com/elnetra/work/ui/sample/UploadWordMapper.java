/*
 * Stateless singleton map step that runs SampleEditPresenter.mapUploadRet on each
 * UploadWordJsonData and emits that same instance, so downstream sees whatever it changed.
 */
package com.elnetra.work.ui.sample;

import com.elnetra.work.data.UploadWordJsonData;

import io.reactivex.functions.Function;

public final class UploadWordMapper implements Function<UploadWordJsonData, UploadWordJsonData> {
    public static final UploadWordMapper INSTANCE = new UploadWordMapper();

    private UploadWordMapper() {
    }

    @Override
    public final UploadWordJsonData apply(UploadWordJsonData t) {
        SampleEditPresenter.mapUploadRet(t);
        return t;
    }
}
