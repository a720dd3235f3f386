package com.elnetra.work.network.upload;

import com.elnetra.work.app.App;
import com.elnetra.work.util.FileUtils;

import e.o.a.a.i.g_2;

import g.a.d_2;
import g.a.f_2;
import g.a.u.e_2;

import java.io.File;

/**
 * Turns one fetched token into one upload of uploadFile. Each subscription builds a fresh client
 * bound to that token's credentials.
 */
final class TokenToCosMapper<T, R> implements e_2 {

    final File uploadFile;

    TokenToCosMapper(File file) {
        this.uploadFile = file;
    }

    public d_2<String> apply(UploadToken uploadToken) {
        return d_2.h(new f_2<String>() {
            @Override
            public final void a(g.a.e_2<String> it) {
                App app = App.getInstance();

                e.o.a.a.a.b_2 builder = new e.o.a.a.a.b_2();
                builder.x("ap-shanghai");
                builder.v(true);
                e.o.a.a.a config = builder.u();

                // Missing credentials give a null id, key and session token here rather than an
                // exception.
                UploadToken.CredentialsBean credentials = uploadToken.getCredentials();
                String tmpSecretId = credentials != null ? credentials.getTmpSecretId() : null;

                credentials = uploadToken.getCredentials();
                String tmpSecretKey = credentials != null ? credentials.getTmpSecretKey() : null;

                credentials = uploadToken.getCredentials();
                String sessionToken = credentials != null ? credentials.getSessionToken() : null;

                long time = uploadToken.getExpiredTime();
                long expiredTime = time;

                time = uploadToken.getStartTime();
                long startTime = time;

                e.o.b.a.a.c_2 credentialProvider = new SessionCredentialProvider(tmpSecretId,
                        tmpSecretKey,
                        sessionToken,
                        startTime,
                        expiredTime);

                e.o.a.a.b_2 cosService = new e.o.a.a.b_2(app, config, credentialProvider);

                e.o.a.a.i.f_2 clientConfig = new e.o.a.a.i.f_2.a()
                        .e();
                g_2 uploader = new g_2(cosService, clientConfig);
                String localPath = uploadFile.toString();
                String fileName = FileUtils.getFileExtension(uploadFile.getPath());
                // The object key is the md5 of the current millisecond plus the extension from
                // FileUtils, e.g. /release/Temp/<md5>.<extension>.
                String cosPath = "/release/Temp/" + FileUtils.md5(String.valueOf(System.currentTimeMillis())) + "." + fileName;
                uploader.a("ursf-YOUR_APPID", cosPath, localPath, null)
                        .j(new UploadCosCallback(it, cosPath));
            }
        }, g.a.a.DROP);
    }

    /**
     * Untyped entry point for the stream operator. An argument that is not an UploadToken fails
     * the cast.
     */
    @Override
    public Object apply(Object o) {
        return apply((UploadToken) o);
    }
}
