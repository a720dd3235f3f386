/*
 * Maps a string emitted upstream to the reimbursement API's OCR invoice request, for use as a
 * flatMap step. In the refund presenter, that string is whatever the file upload emits.
 */
package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.UploadOCRResult;

import app.network.client.ApiFactory;
import app.network.api.ReimbursementApi;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class OcrRequestMapper<T, R> implements Function<String, Flowable<Result<UploadOCRResult>>> {

    public static final OcrRequestMapper INSTANCE = new OcrRequestMapper<>();

    @Override
    public final Flowable<Result<UploadOCRResult>> apply(String it) {
        // ApiFactory.create is called on every apply rather than held in a field.
        final ReimbursementApi service = ApiFactory.create(ReimbursementApi.class);

        return service.getOcrInvoiceInfo(it);
    }
}
