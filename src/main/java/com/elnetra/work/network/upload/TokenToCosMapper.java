/*
 * Turns one UploadToken into a Flowable that uploads a single local file to object storage and
 * emits the stored object key. On subscribe it builds a service config for a fixed region over
 * HTTPS. It wraps the token's id, key, session token and two times in a SessionCredentialProvider,
 * and starts a TransferManager upload. The UploadCosCallback listener on that upload emits the key
 * or the error and then ends the stream. The untyped apply lets an instance be passed straight to
 * flatMap.
 */
package com.elnetra.work.network.upload;

import com.elnetra.work.app.App;
import com.elnetra.work.util.FileUtils;

import com.tencent.cos.xml.transfer.TransferManager;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.UUID;

final class TokenToCosMapper<T, R> implements Function {

    final File uploadFile;

    TokenToCosMapper(File file) {
        this.uploadFile = file;
    }

    public Flowable<String> apply(UploadToken uploadToken) {
        // BackpressureStrategy.DROP discards a value emitted while downstream has no outstanding
        // request. This stream emits at most one key.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public final void subscribe(io.reactivex.FlowableEmitter<String> it) {
                App app = App.getInstance();

                com.tencent.cos.xml.CosXmlServiceConfig.Builder builder = new com.tencent.cos.xml.CosXmlServiceConfig.Builder();
                builder.setRegion("ap-shanghai");
                builder.isHttps(true);
                com.tencent.cos.xml.CosXmlServiceConfig config = builder.builder();

                // Each of the three credential strings becomes null when getCredentials returns
                // null, and the nulls are passed on to the provider as they are.
                UploadToken.CredentialsBean credentials = uploadToken.getCredentials();
                String tmpSecretId = credentials != null ? credentials.getTmpSecretId() : null;

                credentials = uploadToken.getCredentials();
                String tmpSecretKey = credentials != null ? credentials.getTmpSecretKey() : null;

                credentials = uploadToken.getCredentials();
                String sessionToken = credentials != null ? credentials.getSessionToken() : null;

                // Both times go to SessionCredentialProvider unchanged, with no conversion of
                // unit.
                long time = uploadToken.getExpiredTime();
                long expiredTime = time;

                time = uploadToken.getStartTime();
                long startTime = time;

                com.tencent.qcloud.core.auth.QCloudCredentialProvider credentialProvider = new SessionCredentialProvider(tmpSecretId,
                        tmpSecretKey,
                        sessionToken,
                        startTime,
                        expiredTime);

                com.tencent.cos.xml.CosXmlService cosService = new com.tencent.cos.xml.CosXmlService(app, config, credentialProvider);

                com.tencent.cos.xml.transfer.TransferConfig clientConfig = new com.tencent.cos.xml.transfer.TransferConfig.Builder()
                        .build();
                TransferManager uploader = new TransferManager(cosService, clientConfig);
                String localPath = uploadFile.toString();
                // Despite its name, fileName holds what getFileExtension returns. It becomes the
                // suffix after the dot in the object key.
                String fileName = FileUtils.getFileExtension(uploadFile.getPath());
                // The object key is the md5 of the current millisecond and a random UUID plus the
                // extension from FileUtils, e.g. /release/Temp/<md5>.<extension>.
                String cosPath = "/release/Temp/" + FileUtils.md5(System.currentTimeMillis() + UUID.randomUUID().toString()) + "." + fileName;
                // upload returns a task at once. The stream stays open until the listener on that
                // task calls onComplete, after either success or failure. The first argument names
                // the bucket.
                uploader.upload("ursf-YOUR_APPID", cosPath, localPath, null)
                        .setCosXmlResultListener(new UploadCosCallback(it, cosPath));
            }
        }, io.reactivex.BackpressureStrategy.DROP);
    }

    @Override
    public Object apply(Object o) {
        // Casts the flatMap input to UploadToken, so an item of any other type throws
        // ClassCastException here.
        return apply((UploadToken) o);
    }
}
