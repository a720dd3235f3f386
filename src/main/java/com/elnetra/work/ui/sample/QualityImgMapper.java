/*
 * Stateless singleton map step that runs SampleEditPresenter.mapImgData on each QualityImgData and
 * emits that same instance, so downstream sees whatever it changed.
 */
package com.elnetra.work.ui.sample;

import com.elnetra.work.data.QualityImgData;

import io.reactivex.functions.Function;

public final class QualityImgMapper implements Function<QualityImgData, QualityImgData> {
    public static final QualityImgMapper INSTANCE = new QualityImgMapper();

    private QualityImgMapper() {
    }

    @Override
    public final QualityImgData apply(QualityImgData t) {
        SampleEditPresenter.mapImgData(t);
        return t;
    }
}
