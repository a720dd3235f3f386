package com.elnetra.work.ui.refund.contract;

import com.elnetra.work.data.Result;
import com.elnetra.work.data.UploadOCRResult;

import app.network.client.ApiFactory;
import app.network.api.ReimbursementApi;

import g.a.d_2;
import g.a.u.e_2;

/**
 * Turns the string emitted by the upload into a request for OCR invoice info.
 */
final class OcrRequestMapper<T, R> implements e_2<String, d_2<Result<UploadOCRResult>>> {

    public static final OcrRequestMapper INSTANCE = new OcrRequestMapper<>();

    @Override
    public final d_2<Result<UploadOCRResult>> apply(String it) {
        // A new API instance is created on every call.
        final ReimbursementApi service = ApiFactory.create(ReimbursementApi.class);

        return service.getOcrInvoiceInfo(it);
    }
}
