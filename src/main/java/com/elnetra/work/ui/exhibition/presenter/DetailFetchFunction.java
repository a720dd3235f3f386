/*
 * Refetches an exhibition detail after the send-back call succeeds. The upstream value is ignored,
 * and the captured id is used instead.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.exhibition.ExhibitionDetailData;

import app.network.api2.HighlightsApi;
import app.network.client.ApiFactory;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Objects;

final class DetailFetchFunction<T, R> implements Function<String, Flowable<Result<ExhibitionDetailData>>> {
    final String id;

    DetailFetchFunction(String id) {
        this.id = id;
    }

    @Override
    public final Flowable<Result<ExhibitionDetailData>> apply(String it) {
        // requireNonNull throws a NullPointerException for a null id, which ends the stream with
        // an error.
        return ApiFactory.create(HighlightsApi.class).getExhibitionDetail(Objects.requireNonNull(id));
    }
}
