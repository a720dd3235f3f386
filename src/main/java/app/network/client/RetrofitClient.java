package app.network.client;

import h.z.d.i_2;

import j.x;

import java.util.concurrent.TimeUnit;

import l.s;
import l.x.a.h_2;

public final class RetrofitClient {
    private final s retrofit;
    private final x okHttpClient;
    private final s.b_2 retrofitBuilder;

    public <T> T createService(Class<T> api) {
        i_2.d(api, "api");
        return retrofit.b(api);
    }

    public RetrofitClient() {
        x.b_2 okHttpClientBuilder = new x.b_2();
        okHttpClientBuilder.a(new RequestSignInterceptor());

        j.h0.a log = new j.h0.a();
        log.e(j.h0.a.a_2.NONE);

        okHttpClientBuilder.a(log);

        okHttpClientBuilder.d(30L, TimeUnit.SECONDS);
        okHttpClientBuilder.k(30L, TimeUnit.SECONDS);
        okHttpClientBuilder.j(30L, TimeUnit.SECONDS);

        x okHttpClient = okHttpClientBuilder.c();
        i_2.c(okHttpClient, "OkHttpClient.Builder()\n \u2026\n                .build()");
        this.okHttpClient = okHttpClient;


        s.b_2 retrofitBuilder = new s.b_2();
        retrofitBuilder.c("http://apiv3.service.example/api/");
        retrofitBuilder.g(okHttpClient);
        retrofitBuilder.a(h_2.d());
        retrofitBuilder.b(l.y.a.a.f());
        i_2.c(retrofitBuilder, "Retrofit.Builder()\n     …onverterFactory.create())");
        this.retrofitBuilder = retrofitBuilder;

        s retrofit = this.retrofitBuilder.e();
        i_2.c(retrofit, "builder.build()");
        this.retrofit = retrofit;
    }
}
