/*
 * Rebuilds each request with five fixed-name headers: the session token, the client platform, the
 * device model, the OS SDK level and an app version string. It then hands the copy down the OkHttp
 * chain.
 */
package app.common.request;

import android.os.Build;

import com.elnetra.work.app.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个 "?action=" 请求加上登录令牌和设备信息的请求头。
 */
public class ApplicationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends, so a request that already carries one of these names sends both
        // values. The token is read from UserSession again on every request.
        Request request = chain.request().newBuilder()
                .addHeader("s_tk", UserSession.getUserToken())
                .addHeader("s_clt", "Android")
                .addHeader("s_dev", Build.MODEL)
                .addHeader("s_osv", Build.VERSION.SDK)
                .addHeader("s_appv", "2.6.7")
                .build();
        return chain.proceed(request);
    }
}
