/*
 * Builds the OkHttp client and Retrofit instance that ApiFactory uses to create service proxies.
 * Requests pass through RequestSignInterceptor and then a logging interceptor, with 30-second
 * connect, write and read timeouts. Responses are parsed by FastJson and returned as RxJava 2
 * types. The Intrinsics checks throw if a builder step returns null.
 */
package app.network.client;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitClient {
    private final Retrofit retrofit;
    private final OkHttpClient okHttpClient;
    private final Retrofit.Builder retrofitBuilder;

    public <T> T createService(Class<T> api) {
        Intrinsics.checkParameterIsNotNull(api, "api");
        return retrofit.create(api);
    }

    public RetrofitClient() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Added before the logger, so any logging would see the added headers and the rewritten
        // body.
        okHttpClientBuilder.addInterceptor(new RequestSignInterceptor());

        okhttp3.logging.HttpLoggingInterceptor log = new okhttp3.logging.HttpLoggingInterceptor();
        // Level NONE means the logger records nothing until this level is raised.
        log.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        okHttpClientBuilder.addInterceptor(log);

        okHttpClientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(30L, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(okHttpClient, "OkHttpClient.Builder()\n \u2026\n                .build()");
        this.okHttpClient = okHttpClient;


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is whatever BackendSetting.url returns for this default address.
        retrofitBuilder.baseUrl(BackendSetting.url("http://apiv3.service.example/api/"));
        retrofitBuilder.client(okHttpClient);
        // Lets the service interfaces return Flowable. Calls made through this factory run on the
        // subscribing thread unless a scheduler is applied.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(retrofit2.converter.fastjson.FastJsonConverterFactory.create());
        Intrinsics.checkExpressionValueIsNotNull(retrofitBuilder, "Retrofit.Builder()\n     …onverterFactory.create())");
        this.retrofitBuilder = retrofitBuilder;

        Retrofit retrofit = this.retrofitBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(retrofit, "builder.build()");
        this.retrofit = retrofit;
    }
}
