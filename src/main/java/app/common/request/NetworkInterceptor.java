/*
 * Logs each request's method, URL and response code at debug level under the tag ApiClient, and
 * returns the response unchanged.
 */
package app.common.request;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录每个实际发出的请求和它的返回码。
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Logged only after proceed returns, so a call that throws, for example on a timeout,
        // leaves no log line.
        Log.d("ApiClient", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        return response;
    }
}
