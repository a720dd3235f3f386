package app.common.request;

import j.x;

import java.util.concurrent.TimeUnit;

import l.s;
import l.x.a.h_2;
import l.y.a.a;

/**
 * Builds one shared client for every service interface in this package.
 */
class ApiClient2 {

    private x httpClient;
    private s.b_2 retrofitBuilder;
    private s retrofit;

    ApiClient2() {
        x.b_2 httpBuilder = new x.b_2();
        httpBuilder.a(new ApplicationInterceptor());
        httpBuilder.b(new NetworkInterceptor());

        // The connect, read and write timeouts are set separately; all three are 30 seconds.
        httpBuilder.d(30, TimeUnit.SECONDS);
        httpBuilder.k(30, TimeUnit.SECONDS);
        httpBuilder.j(30, TimeUnit.SECONDS);
        httpClient = httpBuilder.c();

        retrofitBuilder = new s.b_2();

        // Every service path is "?action=...", so each request goes to this base path with only
        // the query changed.
        retrofitBuilder.c("https://apiv3.worksite.example/v2/api/api/");
        retrofitBuilder.g(httpClient);
        retrofitBuilder.a(h_2.d());
        retrofitBuilder.b(a.f());
        retrofit = retrofitBuilder.e();
    }


    <T> T create(final Class service) {
        // This cast is unchecked. A T that does not match the service class fails at the caller's
        // assignment, not here.
        return (T) retrofit.b(service);
    }

}
