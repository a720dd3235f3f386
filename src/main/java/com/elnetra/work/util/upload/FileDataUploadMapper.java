/*
 * Sends one chunk of a file for SignImageUploader.uploadChunked. It writes the chunk into the
 * parameter map it shares with that method and posts it with SafetyApi.uploadFileBlock. The reply
 * then passes through ResultMapper, and the id in the resulting bean is written back into the same
 * map.
 */
package com.elnetra.work.util.upload;

import androidx.collection.ArrayMap;

import com.elnetra.work.data.bean.UploadSignImageBean;

import app.network.client.ApiFactory;
import app.network.client.ResultMapper;
import app.network.api.SafetyApi;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class FileDataUploadMapper implements Function<byte[], Flowable<UploadSignImageBean>> {
    final ArrayMap $params;

    FileDataUploadMapper(ArrayMap params) {
        this.$params = params;
    }

    public final Flowable<UploadSignImageBean> apply(byte[] it) {
        try {
            $params.put("fileData", it);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApiFactory.create(SafetyApi.class).uploadFileBlock($params).map(new
                ResultMapper()).map(new Function<UploadSignImageBean, UploadSignImageBean>() {
            @Override
            public final UploadSignImageBean apply(UploadSignImageBean uploadSignImageBean) {
                // The next chunk's request reads this fileId from the same map. concatMap in
                // uploadChunked starts one chunk's request only after the previous one finishes,
                // so each request carries the id from the reply before it.
                $params.put("fileId", uploadSignImageBean.getId());
                return uploadSignImageBean;
            }
        });
    }
}
