/*
 * Turns the upload result into the sign request. flatMap hands it the uploaded image bean, and it
 * calls securityCheckSign with the stored plan id, signer id and type plus the image file name,
 * mapping the response through ResultMapper.
 */
package app.safe.plancheck;

import com.elnetra.work.data.bean.UploadSignImageBean;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.functions.Function;

final class SignatureUploadMapper<T, R> implements Function<UploadSignImageBean, io.reactivex.Flowable<String>> {
    final String planCheckId;
    final String signerId;
    final String type;

    SignatureUploadMapper(String planCheckId, String signerId, String type) {
        this.planCheckId = planCheckId;
        this.signerId = signerId;
        this.type = type;
    }

    @Override
    public final io.reactivex.Flowable<String> apply(UploadSignImageBean it) {
        // A null signerId raises NullPointerException before any request is built, which ends the
        // chain with an error.
        if (signerId == null) {
            throw null;
        }
        // A null file name is sent as an empty string.
        return ApiFactory.create(SafetyApi.class).securityCheckSign(planCheckId,
                it.getFileName() == null ? "" : it.getFileName(), signerId, type)
                .map(new ResultMapper<String>());
    }
}
