/*
 * Second step of a signature upload. It takes the uploaded image's result, records the signature
 * for the check through SafetyApi.securityCheckSign and emits that call's string result.
 */
package app.safe.plancheck;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import com.elnetra.work.data.bean.UploadSignImageBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

// 安全检查中，签名图片上传后，将服务器路径提交
final class SignImageUploadMapper<T, R> implements Function<UploadSignImageBean, Flowable<String>> {
    final String mCheckId;
    final String sObject;
    final String sId;

    SignImageUploadMapper(String mCheckId, String sObject, String sId) {
        this.mCheckId = mCheckId;
        this.sObject = sObject;
        this.sId = sId;
    }

    @Override public Flowable<String> apply(UploadSignImageBean it) {
        // A null file name is sent as an empty string. ResultMapper turns the returned Result into
        // the emitted string.
        return ApiFactory.create(SafetyApi.class)
                         .securityCheckSign(mCheckId,
                                            it.getFileName() == null ? "" : it.getFileName(),
                                            sObject, sId)
                         .map(new ResultMapper<String>());
    }
}
