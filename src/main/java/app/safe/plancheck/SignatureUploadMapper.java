package app.safe.plancheck;

import com.elnetra.work.data.bean.UploadSignImageBean;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;

import io.reactivex.functions.Function;

/**
 * Maps an uploaded signature image to the sign request for one plan check.
 */
final class SignatureUploadMapper<T, R> implements Function<UploadSignImageBean, g.a.d_2<String>> {
    final String planCheckId;
    final String signerId;
    final String type;

    SignatureUploadMapper(String planCheckId, String signerId, String type) {
        this.planCheckId = planCheckId;
        this.signerId = signerId;
        this.type = type;
    }

    @Override
    public final g.a.d_2<String> apply(UploadSignImageBean it) {
        // A null signerId stops the chain with NullPointerException before the sign request is
        // sent. A missing file name is sent as an empty string.
        if (signerId == null) {
            throw null;
        }
        return ApiFactory.create(SafetyApi.class).securityCheckSign(planCheckId,
                it.getFileName() == null ? "" : it.getFileName(), signerId, type)
                .B(new ResultMapper<String>());
    }
}
