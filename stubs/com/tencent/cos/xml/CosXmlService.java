// Stand-in for Tencent COS (com.tencent.cos:cos-android, not on Maven Central): uploads go to the backend stand-in.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CosXmlService {
    final CosXmlServiceConfig config;
    final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The object's address: https://bucket.cos.region.myqcloud.com/key, read through the backend setting. */
    public String objectUrl(String bucket, String cosPath) {
        return app.network.client.BackendSetting.url((config.https ? "https://" : "http://") + bucket + ".cos." + config.region
                + ".myqcloud.com" + (cosPath.startsWith("/") ? cosPath : "/" + cosPath));
    }

    public String sessionToken() {
        return ((SessionQCloudCredentials) credentialProvider.getCredentials()).token;
    }
}
