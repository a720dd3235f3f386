/*
 * Hands out Retrofit service proxies from one lazily built RetrofitClient shared by every caller.
 * Because create is synchronized, the client and the name-keyed map are never built twice.
 */
package app.network.client;

public class ApiFactory {

    private static androidx.collection.ArrayMap<String, Object> responseCache;
    private static RetrofitClient retrofitClient;

    public static synchronized <T> T create(Class<T> service) {

        if (retrofitClient == null) {
            retrofitClient = new RetrofitClient();
            responseCache = new androidx.collection.ArrayMap<>();
        }

        // The map records a service per class name on the first request, but the returned service
        // comes from a separate createService call.
        if (responseCache.get(service.getName()) == null) {
            Object s = retrofitClient.createService(service);
            responseCache.put(service.getName(), s);
        }
        return retrofitClient.createService(service);
    }
}
