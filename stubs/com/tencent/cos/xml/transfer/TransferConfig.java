// Stand-in for Tencent COS (com.tencent.cos:cos-android, not on Maven Central): uploads go to the backend stand-in.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
