package com.elnetra.work.network.upload;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/**
 * Hands the temporary key from UploadToken to the storage client. Each call to getCredentials builds a new SessionQCloudCredentials
 * from the same five stored values, which are never refreshed.
 */
public final class SessionCredentialProvider implements QCloudCredentialProvider {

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
    public QCloudCredentials getCredentials() {
        return new SessionQCloudCredentials(this.secretId, this.secretKey, this.sessionToken, this.startTime, this.expiredTime);
    }
}
