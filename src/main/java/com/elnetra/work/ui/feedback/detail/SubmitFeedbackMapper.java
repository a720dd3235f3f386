/*
 * Receives the collected upload ids, writes them under aFiles in the params map built by
 * submitFeedback, and sends replyFeedback with that map. The map is changed in place, so the local
 * paths stored there earlier are replaced once this runs.
 */
package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.data.Result;

import androidx.collection.ArrayMap;

import app.network.api2.FeedbackApi;
import app.network.client.ApiFactory;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class SubmitFeedbackMapper implements Function<List<String>, Flowable<Result<String>>> {
    final ArrayMap params;

    @Override
    public final Flowable<Result<String>> apply(List<String> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.params.put("aFiles", it);
        FeedbackApi feedbackApi = ApiFactory.create(FeedbackApi.class);
        return feedbackApi.replyFeedback(params);
    }

    SubmitFeedbackMapper(ArrayMap params) {
        this.params = params;
    }
}
