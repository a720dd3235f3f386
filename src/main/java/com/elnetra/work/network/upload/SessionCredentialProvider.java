package com.elnetra.work.network.upload;

import e.o.b.a.a.c_2;
import e.o.b.a.a.d_2;
import e.o.b.a.a.j_2;

/**
 * Hands the temporary key from UploadToken to the storage client. Each call to a builds a new j_2
 * from the same five stored values, which are never refreshed.
 */
public final class SessionCredentialProvider implements c_2 {

    final String secretId;
    final String secretKey;
    final long startTime;
    final long expiredTime;
    final String sessionToken;

    SessionCredentialProvider(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public d_2 a() {
        return new j_2(this.secretId, this.secretKey, this.sessionToken, this.startTime, this.expiredTime);
    }
}
