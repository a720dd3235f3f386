package app.network.client;

/**
 * The one backend-address setting: every host the code names is read through here. With the
 * system property "backend.url" set (e.g. http://127.0.0.1:8080), a URL keeps its path and query
 * and takes that scheme, host and port; without it, the code's own URL stays.
 */
public final class BackendSetting {

    public static String url(String codeUrl) {
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) {
            return codeUrl;
        }
        int start = codeUrl.indexOf("://");
        int path = start < 0 ? -1 : codeUrl.indexOf('/', start + 3);
        String rest = path < 0 ? "/" : codeUrl.substring(path);
        return (backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend) + rest;
    }
}
