/*
 * Last step of ARecordsImageUploader: writes the uploaded file names into the record it was built
 * with, then emits that same, now changed, record.
 */
package app.safe.plancheck;

import com.elnetra.work.network.request.SafeCheckRequest;

import java.util.List;

import io.reactivex.functions.Function;

final class ARecordsPicSetter<T, R> implements Function<List<String>, SafeCheckRequest.ARecordsBean> {
    final SafeCheckRequest.ARecordsBean records;

    ARecordsPicSetter(SafeCheckRequest.ARecordsBean records) {
        this.records = records;
    }

    @Override public SafeCheckRequest.ARecordsBean apply(List<String> it) {
        records.setPic(it);
        return records;
    }
}
