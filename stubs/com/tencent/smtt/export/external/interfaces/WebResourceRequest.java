// Stand-in for Tencent X5 WebView (com.tencent.tbs:tbssdk, not on Maven Central): the request of a page load, as android.webkit.WebResourceRequest gives it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
