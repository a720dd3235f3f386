/*
 * Shows a web page inside an X5 web view under a fixed privacy-agreement toolbar title. Callers
 * use the static launcher, which starts this activity with the address as an intent extra under
 * "URL", the same key given in the BindKey on the url field. initView configures the web view,
 * attaches a client that keeps navigation inside it, and loads url, fetching views through an
 * id-keyed cache.
 */
package com.elnetra.work.ui.url;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.salmontech.elnetra.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.util.parse.BindKey;
import com.elnetra.work.widget.NormalToolbar;

import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class UrlActivity extends BaseActivity {

    public static final UrlLauncher launcher = new UrlLauncher(null);
    @BindKey(value = "URL")
    private String url;
    private HashMap viewCache;

    /**
     * Scripts, pop-up windows and DOM and database storage are enabled, while zoom and its
     * controls are turned off; wide viewport with overview mode fits pages to the screen width.
     */
    private final void addWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(2);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        webSettings.setDisplayZoomControls(false);

        webSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * Finds each view once and keeps it in a lazily created map; a missing view is stored as null,
     * so the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.url_activity;
    }

    @Override
    protected void initView() {
        ((NormalToolbar) _$_findCachedViewById(ViewIds.normalToolbar)).setTitle("隐私协议");
        WebView webView = (WebView) _$_findCachedViewById(ViewIds.mWebView);
        addWebViewSettings(webView);
        // Repeated lookups return the cached instance, so settings, client and page all apply to
        // one web view.
        WebView webView2 = (WebView) _$_findCachedViewById(ViewIds.mWebView);
        webView2.setWebViewClient(new UrlWebClient());
        ((WebView) _$_findCachedViewById(ViewIds.mWebView)).loadUrl(this.url);
    }

    @Override
    protected void initData() {
    }

    public static final class UrlLauncher {
        private UrlLauncher() {
        }

        /**
         * Ignores its argument and only calls the private constructor, which lets the static
         * launcher field be created.
         */
        public UrlLauncher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String url) {
            context.startActivity(new Intent(context, UrlActivity.class).putExtra("URL", url));
        }
    }

    public static final class UrlWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            return false;
        }
    }
}
