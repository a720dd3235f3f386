/*
 * Submits one offline check once its records' pictures are uploaded. It replaces the request's
 * records with the uploaded ones and posts the whole request through SafetyApi.editRecords. It
 * returns the Result stream for ResultMapper to unwrap.
 */
package app.offline.plan;

import com.elnetra.work.data.Result;
import com.elnetra.work.network.request.SafeCheckRequest;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class OfflineSubmitter<T, R> implements Function {
    final SafeCheckRequest request;

    OfflineSubmitter(SafeCheckRequest request) {
        this.request = request;
    }

    public final Flowable<Result<String>> apply(List<SafeCheckRequest.ARecordsBean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The request is changed in place, so its records now carry uploaded file names in place
        // of their original pictures.
        this.request.setARecords(it);
        SafetyApi apiService = ApiFactory.create(SafetyApi.class);
        SafeCheckRequest offline = request;
        Intrinsics.checkExpressionValueIsNotNull(offline, "offline");
        return apiService.editRecords(offline);
    }

    @Override
    public Object apply(Object value) {
        return apply((List) value);
    }
}
