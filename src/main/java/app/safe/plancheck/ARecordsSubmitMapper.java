/*
 * Receives the records once all their pictures are uploaded, sets them on the check request it
 * holds and sends that request through SafetyApi.editRecords. The held request is changed in place
 * before it is sent.
 */
package app.safe.plancheck;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import com.elnetra.work.data.Result;
import com.elnetra.work.network.request.SafeCheckRequest;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class ARecordsSubmitMapper<T, R> implements Function<List<SafeCheckRequest.ARecordsBean>, Observable<Result<String>>> {
    final SafeCheckRequest request;

    ARecordsSubmitMapper(SafeCheckRequest request) {
        this.request = request;
    }

    @Override public Observable<Result<String>> apply(List<SafeCheckRequest.ARecordsBean> it) {
        request.setARecords(it);
        return ApiFactory.create(SafetyApi.class).editRecords(request).toObservable();
    }
}
