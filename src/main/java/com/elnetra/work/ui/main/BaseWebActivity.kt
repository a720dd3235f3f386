/*
 * Hosts a WebView that loads the URL from the "URL" extra and exposes JsBridge to page scripts as
 * window.App. Pages use it to read request headers, the logged-in user and cached location, to log
 * out, to open pages and to start a QR scan or a user selection. The page passes in the name of a
 * window function, and the result comes back later as a javascript: URL that calls it, from
 * onActivityResult for scans and from the SelectionEvent subscriber for selections. isAppPage
 * limits the pages this code will load: BaseWebClient drops navigation to any other URL and
 * openNewWebPage ignores it. Once the first page has finished loading, Back and resume call the
 * page's window.keyback and window.onPageFocus.
 */
package com.elnetra.work.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.collection.ArrayMap
import app.common.ViewIds
import app.network.client.BackendSetting
import app.event.SearchEvent
import app.event.SelectionEvent
import com.alibaba.fastjson.JSON
import com.salmontech.elnetra.R
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.elnetra.work.app.App
import com.elnetra.work.app.Caches
import com.elnetra.work.app.UserSession
import com.elnetra.work.data.CommonUserEntity
import com.elnetra.work.data.bean.SafeCheckReviewUserBean
import com.elnetra.work.db.OfflineUserTable
import com.elnetra.work.ui.base.BaseActivity
import com.elnetra.work.ui.scan.ScanQRCodeActivity
import com.elnetra.work.ui.select.unit.SelectCompanyActivity
import com.elnetra.work.util.JsonUtil
import com.elnetra.work.util.UiHelper
import com.elnetra.work.util.parse.BindKey
import org.greenrobot.eventbus.Subscribe

@Keep
class BaseWebActivity : BaseActivity() {

    /**
     * Set by BaseWebClient.onPageFinished and never cleared; until then Back and resume do not
     * call into the page.
     */
    private var loadComplete = false

    /**
     * Filled from the "URL" extra; it must be set before initView reads it, because a lateinit
     * read while unset throws.
     */
    @BindKey("URL")
    private lateinit var url: String

    private lateinit var webView: WebView

    /**
     * Name of the window function that receives the scan result; set by scanQR and kept after each
     * delivery.
     */
    private var scanCallBack: String = ""
    /**
     * Name of the window function for the user selection; cleared once a result is delivered, so
     * later events are ignored.
     */
    private var selectUserCallBack: String = ""

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BaseWebActivity::class.java))
        }

        const val SCAN_DATA = "SCAN_DATA"

        const val URL = "URL"

        const val RESULT_CODE = 10001

        const val SELECT_USER = 10002

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithUrl(context: Context, url: String) {
            start(context, url)
        }
    }

    // 桥接口把令牌和用户资料交给页面，所以这里只打开应用自己的页面（大数据、工程进度等）
    private fun isAppPage(url: String?): Boolean = url != null &&
            listOf("http://www.portal.example/", "http://www.project-portal.example/").any { url.startsWith(BackendSetting.url(it)) }

    /**
     * JavaScript is on for the bridge, and DOM storage and database are on for page scripts.
     * LOAD_NO_CACHE with the app cache off makes every load go to the network.
     */
    private fun addWebViewSettings(mWebView: WebView) {
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.saveFormData = false
        webSettings.setSupportZoom(false)//设置是否支持缩放
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = true
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.displayZoomControls = false
        webSettings.loadsImagesAutomatically = true // 加载图片
    }

    override fun getLayoutViewId(): Int {
        return R.layout.base_web_fragment
    }

    override fun initData() {

    }

    override fun initView() {
        // The WebView is created in code and added to the fullWebView container, filling it in
        // both directions.
        webView = WebView(this)
        val fullWebView = findViewById<FrameLayout>(ViewIds.fullWebView)
        fullWebView.addView(webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))


        addWebViewSettings(webView)
        // Registered before loadUrl, so window.App already exists when the first page runs its
        // scripts.
        webView.addJavascriptInterface(
            JsBridge(),
            "App"
        )//JsBridge，相当于一个jar包，里面有java的方法的实现，供js调用'App'相当于引用
        // The client turns navigation to pages outside isAppPage into no-ops.
        webView.webViewClient = BaseWebClient()
        webView.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK is handled; a cancelled scan leaves the page's callback uncalled.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RESULT_CODE -> {
                    val result = intent?.getStringExtra(SCAN_DATA)
                    if (result != null) {
                        scanResultData(result)
                    }
                }
                SELECT_USER -> {
                    val result = intent?.getSerializableExtra("list") as List<CommonUserEntity>
                    if (!result.isNullOrEmpty()) {
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun scanResultData(code: String) {
        // toJSONString quotes and escapes the code as a JS string literal, e.g. callback "onScan"
        // and code abc give javascript:window.onScan("abc").
        webView.loadUrl("javascript:window.${scanCallBack}(${JSON.toJSONString(code)})")
    }

    private fun selectUserResult(selectedCompany: List<OfflineUserTable>) {
        webView.loadUrl(
            "javascript:window.${selectUserCallBack}(\" + " + JSON.toJSON(
                selectedCompany
            ) + " + \")"
        )
    }

    override fun onBackPressed() {
        // Before the first page finishes, Back behaves as normal.
        if (!loadComplete) {
            super.onBackPressed()
            return
        }
        // The script returns true only if the page defines window.keyback and has called it. The
        // callback runs asynchronously, and any other value ("false", "null") falls back to the
        // default Back handling.
        webView.evaluateJavascript("(function(){if(typeof window.keyback==='function'){window.keyback();return true;}return false;})()") { value ->
            if (value != "true") {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // Skipped on the first resume, because loadComplete is still false then.
        if (loadComplete) {
            webView.loadUrl("javascript:window.onPageFocus()")
        }
    }

    @Subscribe
    fun selectUserEvent(event: SelectionEvent) {
        // Without a pending selectUser request the event belongs to someone else and is ignored.
        if (selectUserCallBack.isEmpty()) {
            return
        }
        // 与 selectUser 中传入的请求码一致
        if (event.count == 2022) {
            // Maps each selected user into the shape the page expects: guid to id, name to name,
            // identitycode to pic.
            val selectUserBeanList = java.util.ArrayList<SafeCheckReviewUserBean>()
            event.selectedUsers.forEach {
                var unit = SafeCheckReviewUserBean()
                unit.id = it.guid
                unit.name = it.name
                unit.pic = it.identitycode
                selectUserBeanList.add(unit)
            }
            // Encodes twice: the list becomes JSON text, which is then quoted as a JS string, so
            // the callback receives a string to parse, e.g. window.cb("[{\"id\":\"g1\",...}]").
            var resData =
                "javascript:window.${selectUserCallBack}(" + JSON.toJSONString(JSON.toJSON(selectUserBeanList).toString()) + ")"
            // Cleared before loading, so a repeated event cannot call the page a second time.
            selectUserCallBack = ""
            UiHelper.logMessage(resData)
            webView.loadUrl(resData)
        }
    }

    //在js中是用window.App来调用的
    inner class JsBridge {

        /**
         * JavascriptInterface methods run on a WebView background thread, so work that changes
         * activity state or starts activities is posted with runOnUiThread.
         */
        @JavascriptInterface
        fun scanQR(callBackFun: String) {
            runOnUiThread {
                scanCallBack = callBackFun
                ScanQRCodeActivity.startScanForResult(this@BaseWebActivity, RESULT_CODE)

            }
        }

        @JavascriptInterface
        fun getHeaders(): String {
            val map = ArrayMap<String, String>()
            map.put("s_tk", UserSession.getUserToken())
            map.put("s_clt", "Android")
            map.put("s_dev", Build.MODEL)
            map.put("s_devc", UserSession.getUserToken())
            map.put("s_osv", Build.VERSION.SDK)
            map.put("s_appv", "2.6.7")
            return JSON.toJSONString(map)
        }

        @JavascriptInterface
        fun findUserInfo(): String {
            // With no logged-in entity the page gets an empty JSON object instead of null.
            return if (App.getInstance().loginEntity == null) {
                StringBuilder().append("{}").toString()
            } else {
                JSON.toJSONString(App.getInstance().loginEntity)
            }
        }

        @JavascriptInterface
        fun getGPSPosition(): String {
            // Serializes whatever location Caches currently holds.
            return JSON.toJSONString(Caches.getLocationInfo())
        }

        @JavascriptInterface
        fun loginOut() {
            // The try only wraps posting the runnable; the event and logout themselves run later
            // on the UI thread.
            try {
                runOnUiThread {
                    SearchEvent().post()
                    UserSession.logout()
                }
            } catch (e: Exception) {
            }
        }

        @JavascriptInterface
        fun onPageFocus() {
        }

        @JavascriptInterface
        fun openNewWebPage(url: String) {
            // An allowed URL opens in a new BaseWebActivity instead of this WebView; any other URL
            // is silently ignored.
            if (isAppPage(url)) start(this@BaseWebActivity, url)
        }

        @JavascriptInterface
        fun backHomePage() {
            runOnUiThread {
                finish()
            }
        }

        @JavascriptInterface
        fun selectUser(callBackFun: String, userIds: String) {
            runOnUiThread {
                selectUserCallBack = callBackFun
                var othersUnitIds: List<String> = ArrayList()
                if (userIds.isNotEmpty()) {
                    try {
                        othersUnitIds = JsonUtil.getPersons(userIds, String::class.java)
                    } catch (e: Exception) {
                    }
                }
                SelectCompanyActivity.launcher.start(
                    this@BaseWebActivity,
                    1,
                    -1,
                    othersUnitIds as ArrayList<String>,
                    null,
                    2022,
                    0
                )
            }
        }
    }


    @Keep
    inner class BaseWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // This also fires for each later page, but the flag only ever goes from false to true.
            super.onPageFinished(view, url)
            loadComplete = true
        }

        /**
         * Returning true stops the WebView from loading the request, so a link to another site
         * does nothing, while an app page loads in place.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return !isAppPage(request?.url?.toString())
        }

        /**
         * The older string-based overload applies the same rule.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return !isAppPage(url)
        }
    }
}
