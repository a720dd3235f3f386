/*
 * Builds one OkHttp client and one Retrofit instance at construction, then makes proxies for the
 * request interfaces through create, so every service shares the same interceptors, 30-second
 * timeouts, base URL and converters.
 */
package app.common.request;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

class ApiClient2 {

    private OkHttpClient httpClient;
    private Retrofit.Builder retrofitBuilder;
    private Retrofit retrofit;

    ApiClient2() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.addInterceptor(new ApplicationInterceptor());
        httpBuilder.addNetworkInterceptor(new NetworkInterceptor());

        httpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        httpBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClient = httpBuilder.build();

        retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl(app.network.client.BackendSetting.url("https://apiv3.worksite.example/v2/api/api/"));
        retrofitBuilder.client(httpClient);
        // create() makes synchronous Flowables, so each request runs on whichever thread
        // subscribes.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(FastJsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
    }


    <T> T create(final Class service) {
        // The cast is unchecked, so the caller's target type must match the interface passed in.
        return (T) retrofit.create(service);
    }

}
