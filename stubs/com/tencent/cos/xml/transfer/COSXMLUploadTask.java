// Stand-in for Tencent COS (com.tencent.cos:cos-android, not on Maven Central): uploads go to the backend stand-in.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** PUTs the file to the object's address on a thread of its own and reports to the listener. */
public class COSXMLUploadTask {
    final CosXmlService service;
    final String bucket;
    final String cosPath;
    final String srcPath;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    public void setCosXmlResultListener(final CosXmlResultListener listener) {
        final CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(service.objectUrl(bucket, cosPath)).openConnection();
                con.setRequestMethod("PUT");
                con.setDoOutput(true);
                con.setRequestProperty("x-cos-security-token", service.sessionToken());
                try (OutputStream out = con.getOutputStream()) {
                    // The whole file is read into memory and sent in one PUT. The COS SDK instead
                    // splits large files into a multipart upload.
                    out.write(Files.readAllBytes(Paths.get(srcPath)));
                }
                int code = con.getResponseCode();
                if (code == 200) {
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.httpCode = code;
                    result.httpMessage = con.getResponseMessage();
                    result.eTag = con.getHeaderField("ETag");
                    listener.onSuccess(request, result);
                } else {
                    CosXmlServiceException e = new CosXmlServiceException("upload failed: HTTP " + code);
                    // Both exceptions are filled for every failure. The COS SDK passes either a
                    // client exception or a service exception and leaves the other null.
                    listener.onFail(request, new CosXmlClientException(e.getMessage()), e);
                }
                con.disconnect();
            } catch (Exception ex) {
                listener.onFail(request, new CosXmlClientException(String.valueOf(ex)), new CosXmlServiceException(String.valueOf(ex)));
            }
        }).start();
    }
}
