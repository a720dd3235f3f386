/*
 * Receives the storage client's result for one upload. It logs the request, the exception or
 * message, and the ETag under one tag, and converts the outcome into emitter signals.
 */
package com.elnetra.work.network.upload;

import android.util.Log;

import io.reactivex.FlowableEmitter;

/**
 * Bridges one upload outcome to the emitter. Failure passes serviceException (or clientException when there is
 * no serviceException) to emitter.onError, success
 * passes cosPath to emitter.onNext, and both end with emitter.onComplete.
 */
public final class UploadCosCallback implements com.tencent.cos.xml.listener.CosXmlResultListener {

    final FlowableEmitter emitter;
    final String cosPath;

    UploadCosCallback(FlowableEmitter emitter, String cosPath) {
        this.emitter = emitter;
        this.cosPath = cosPath;
    }


    @Override
    public void onFail(com.tencent.cos.xml.model.CosXmlRequest request, com.tencent.cos.xml.exception.CosXmlClientException clientException, com.tencent.cos.xml.exception.CosXmlServiceException serviceException) {
        // request.toString is called without a check, so this path needs a non-null request.
        Log.d("UploadCosUtil", "upload: " + request.toString());
        Log.d("UploadCosUtil", "upload: " + clientException);
        if (clientException != null) {
            clientException.printStackTrace();
        }

        // When both exceptions are null, onError receives null. RxJava's create emitter then
        // signals a NullPointerException in its place.
        this.emitter.onError(serviceException != null ? serviceException : clientException);

        // The emitter is already terminated by onError, so this onComplete has no effect.
        this.emitter.onComplete();
    }

    @Override
    public void onSuccess(com.tencent.cos.xml.model.CosXmlRequest request, com.tencent.cos.xml.model.CosXmlResult result) {
        // The cast requires the result to come from a TransferManager upload task. Any other
        // result type throws ClassCastException here, before onNext runs.
        com.tencent.cos.xml.transfer.COSXMLUploadTask.COSXMLUploadTaskResult putResult = (com.tencent.cos.xml.transfer.COSXMLUploadTask.COSXMLUploadTaskResult) result;
        Log.d("UploadCosUtil", "upload: " + result.httpMessage);
        Log.d("UploadCosUtil", "upload: " + putResult.eTag);
        this.emitter.onNext(this.cosPath);
        this.emitter.onComplete();
    }

}
