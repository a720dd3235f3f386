// Stand-in for Umeng share (com.umeng.umsdk:share-core, not on Maven Central): hands the link or image to Android's share sheet.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
