/*
 * Sets the collected file ids on the create request and then sends it through editHighlights. The
 * request object is changed in place, so the caller's instance carries the ids afterwards.
 */
package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.exhibition.ExhibitionCreate;

import app.network.api2.HighlightsApi;
import app.network.client.ApiFactory;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

final class CreateExhibitionFunction<T, R> implements Function<List<String>, Flowable<Result<String>>> {
    final ExhibitionCreate create;

    CreateExhibitionFunction(ExhibitionCreate create) {
        this.create = create;
    }

    @Override
    public final Flowable<Result<String>> apply(List<String> it) {
        // The ids replace whatever AFiles the request held before.
        create.setAFiles(it);
        return ApiFactory.create(HighlightsApi.class).editHighlights(create);
    }
}
