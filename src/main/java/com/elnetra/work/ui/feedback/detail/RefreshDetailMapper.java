/*
 * After finishFeedback succeeds, it ignores that value and requests the feedback detail again for
 * the same id.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.feedback.FeedbackDetail;

import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RefreshDetailMapper implements Function<String, Flowable<Result<FeedbackDetail>>> {
    final String id;

    @Override
    public final Flowable<Result<FeedbackDetail>> apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FeedbackApi api = ApiFactory.create(FeedbackApi.class);
        // There is no null fallback here, unlike the fetch mappers; refreshDetail has already
        // rejected a null id.
        return api.getFeedbackInfo(id);
    }

    RefreshDetailMapper(String id) {
        this.id = id;
    }
}
