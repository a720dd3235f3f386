/*
 * Gives pages in the web view a set of native calls: getters that serialize the cached location,
 * the logged-in user and request header values to JSON strings with fastjson, plus calls that
 * close the host activity or log the user out on the UI thread. Each method carries
 * @JavascriptInterface, which the web view requires before page scripts can call it.
 */
package app.ui.timepicker;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.elnetra.work.app.App;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.app.UserSession;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class JsBridge {

  /**
   * Host screen, closed by backHomePage and used to post the logout work.
   */
  private final Activity activity;

  public JsBridge(Activity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    this.activity = activity;
  }

  @JavascriptInterface
  public final void backHomePage() {
    this.activity.finish();
  }

  @JavascriptInterface
  public final void onPageFocus() {
  }

  @JavascriptInterface
  public final String getGPSPosition() {
    String content = JSON.toJSONString(DraftCache.instance.getLocation());
    Intrinsics.checkExpressionValueIsNotNull(content, "JSON.toJSONString(Caches.getLocationInfo())");
    return content;
  }

  @JavascriptInterface
  public final String findUserInfo() {
    if (App.getInstance().getLoginEntity() == null) {
      // An empty JSON object keeps the result parseable when nobody is logged in.
      return "{}";
    } else {
      String content = JSON.toJSONString(App.getInstance().getLoginEntity());
      Intrinsics.checkExpressionValueIsNotNull(content, "JSON.toJSONString(App.getInstance().loginEntity)");
      return content;
    }
  }

  @JavascriptInterface
  public final void loginOut() {
    try {
      this.activity.runOnUiThread(LogoutTask.instance);
    } catch (Exception ignored) {
    }
  }


  @JavascriptInterface
  public final String getHeaders() {
    // s_tk and s_devc both carry the session token.
    Map header = new androidx.collection.ArrayMap<>();
    header.put("s_tk", UserSession.getUserToken());
        header.put("s_clt", "Android");
        header.put("s_dev", Build.MODEL);
    header.put("s_devc", UserSession.getUserToken());
    header.put("s_osv", Build.VERSION.SDK);
    header.put("s_appv", "2.6.7");
        String content = JSON.toJSONString(header);
        Intrinsics.checkExpressionValueIsNotNull(content, "JSON.toJSONString(headers)");
        return content;
  }
}
