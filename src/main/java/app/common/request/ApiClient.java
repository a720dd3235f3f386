/*
 * Lazily builds one ApiClient2 and caches one service object per interface, keyed by the
 * interface's class name. Repeated create calls therefore return the same instance.
 */
package app.common.request;

/**
 * "?action=" 接口的入口：所有服务共用一个 ApiClient2，每个服务接口只创建一次。
 */
public final class ApiClient {

    private static ApiClient2 client;
    private static final androidx.collection.ArrayMap<String, Object> services = new androidx.collection.ArrayMap<>();

    /**
     * synchronized covers both the lazy client creation and the check-then-put on the cache, so
     * two threads cannot build two clients or two objects for the same service.
     */
    public static synchronized <T> T create(Class<T> service) {
        if (client == null) {
            client = new ApiClient2();
        }
        Object s = services.get(service.getName());
        if (s == null) {
            s = client.create(service);
            services.put(service.getName(), s);
        }
        // The cast only restates the type, since the stored object was made for this same class.
        return service.cast(s);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }
}
