// Stand-in for Tencent COS (com.tencent.cos:cos-android, not on Maven Central): uploads go to the backend stand-in.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
